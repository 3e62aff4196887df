// Stand-in for Minecraft's item display contexts: only what the mod uses.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
