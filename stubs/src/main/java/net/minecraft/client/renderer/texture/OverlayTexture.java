// Stand-in for Minecraft's overlay texture constants: only what the mod reads.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /**
     * Zero in this stub; the game's value is not zero.
     */
    public static final int NO_OVERLAY = 0;

    private OverlayTexture() {
    }
}
