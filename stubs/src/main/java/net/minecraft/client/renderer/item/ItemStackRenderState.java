// Stand-in for Minecraft's item render state: only what the mod calls.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    /** Set by ItemModelResolver; null means nothing to draw. */
    ItemStack item;

    public boolean isEmpty() {
        return item == null;
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (item != null) {
            collector.submitItem(poseStack, item, light);
        }
    }
}
