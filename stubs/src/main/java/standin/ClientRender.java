// Stand-in for the game's client render pass: runs a registered block entity renderer once and returns what it drew.
package standin;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public final class ClientRender {
    private ClientRender() {
    }

    /** Items drawn by the renderer registered for the block entity's type; empty if none is registered. */
    public static List<SubmitNodeCollector.Drawn> draw(BlockEntity blockEntity) {
        BlockEntityRendererProvider<?, ?> provider = BlockEntityRenderers.provider(blockEntity.getType());
        return provider == null ? List.of() : draw(provider, blockEntity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity, S extends BlockEntityRenderState> List<SubmitNodeCollector.Drawn> draw(
            BlockEntityRendererProvider<T, S> provider, BlockEntity blockEntity) {
        // A fresh renderer each call, partial tick 0, camera at the origin; the game reuses one
        // renderer per type.
        BlockEntityRenderer<T, S> renderer = provider.create(
                new BlockEntityRendererProvider.Context(new ItemModelResolver()));
        S state = renderer.createRenderState();
        // The provider was registered for this block entity's type, so the cast holds.
        renderer.extractRenderState((T) blockEntity, state, 0F, new Vec3(0, 0, 0), null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.drawn();
    }
}
