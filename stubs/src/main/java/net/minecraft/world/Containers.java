// Stand-in for Minecraft's Containers: drops a stack into the world.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        level.dropItem(x, y, z, stack.copyAndClear());
    }
}
