// Stand-in for Minecraft's PlacedFeature; the features themselves live in the mods' data files.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
    private PlacedFeature() {
    }
}
