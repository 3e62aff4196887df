// Stand-in for Minecraft's render submission collector: records each submitted item instead of drawing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
    /** One drawn item: the pose's translation, its uniform scale and the packed light. */
    public record Drawn(ItemStack stack, double x, double y, double z, float scale, int light) {
    }

    private final List<Drawn> drawn = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemStack stack, int light) {
        Matrix4f pose = poseStack.last().pose();
        // Rotations keep column lengths, so the first column's length is the uniform scale.
        float scale = (float) Math.sqrt(pose.m00() * pose.m00() + pose.m01() * pose.m01() + pose.m02() * pose.m02());
        drawn.add(new Drawn(stack, pose.m30(), pose.m31(), pose.m32(), scale, light));
    }

    public List<Drawn> drawn() {
        return List.copyOf(drawn);
    }
}
