// Stand-in for Minecraft's neighbour-update Orientation; the stand-in level passes none.
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {
    }
}
