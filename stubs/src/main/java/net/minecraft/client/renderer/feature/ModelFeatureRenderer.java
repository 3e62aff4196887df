// Stand-in for Minecraft's model feature renderer: only the nested type the mod names.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    public record CrumblingOverlay() {
    }
}
