// Stand-in for Minecraft's item tags: the two wood tags, as lists of vanilla item ids.
package net.minecraft.tags;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> LOGS = new TagKey<>(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", "logs"));
    public static final TagKey<Item> PLANKS = new TagKey<>(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", "planks"));
    private static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove",
            "cherry", "pale_oak");
    private static final Map<TagKey<Item>, List<String>> MEMBERS = Map.of(
            LOGS, WOODS.stream().map(wood -> "minecraft:" + wood + "_log").toList(),
            PLANKS, WOODS.stream().map(wood -> "minecraft:" + wood + "_planks").toList());

    private ItemTags() {
    }

    /** The item ids in the tag. */
    public static List<String> members(TagKey<Item> tag) {
        return MEMBERS.getOrDefault(tag, List.of());
    }
}
