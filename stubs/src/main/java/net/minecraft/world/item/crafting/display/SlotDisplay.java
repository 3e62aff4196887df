// Stand-in for Minecraft's recipe slot displays: only the tag display the mod uses.
package net.minecraft.world.item.crafting.display;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public interface SlotDisplay {
    record TagSlotDisplay(TagKey<Item> tag) implements SlotDisplay {
    }
}
