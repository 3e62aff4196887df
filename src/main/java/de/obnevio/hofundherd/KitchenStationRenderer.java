/*
 * Draws the items a kitchen station holds on top of or inside its block. extractRenderState copies
 * per-frame data from the block entity into a reusable KitchenRenderState: resolved item models, a
 * surface code for the furniture piece, a rotation from the facing, burner flags and an animation
 * clock. submit reads only that state to place, bob, rotate and scale each item. Items whose
 * hofundherd path is a recipe id or its prepared_ form stand upright at a larger size, and other
 * items are laid flat.
 */
package de.obnevio.hofundherd;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.CampfireRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public final class KitchenStationRenderer implements BlockEntityRenderer<KitchenStationBlockEntity, KitchenStationRenderer.KitchenRenderState> {
    /**
     * Holds each KitchenRecipes id together with the same id prefixed "prepared_", so an id x
     * yields x and prepared_x; it is built once when the class loads and is only checked against
     * item paths.
     */
    private static final Set<String> FOOD_MODELS = KitchenRecipes.ALL.stream().flatMap(
            recipe -> Stream.of(recipe.id(), "prepared_" + recipe.id())).collect(Collectors.toUnmodifiableSet());
    private final ItemModelResolver itemModels;

    public static final class KitchenRenderState extends CampfireRenderState {
        /**
         * 0 for any other piece, 1 cutting board, 2 stove, 3 table, 4 bread oven, 5 large bread
         * oven.
         */
        int surface;

        /**
         * Degrees about the vertical axis, applied by submit only on the two oven surfaces.
         */
        int ovenRotation;

        /**
         * One flag per burner slot 0 to 3; only items in those slots on a stove bob and sway.
         */
        final boolean[] activeBurners = new boolean[4];

        /**
         * Only the first eight item slots can be flagged as food; any later item renders as a flat
         * non-food item.
         */
        final boolean[] foodModels = new boolean[8];

        /**
         * Game time plus the partial tick, or 0 when the block entity has no level.
         */
        float animationTime;
    }

    public KitchenStationRenderer(BlockEntityRendererProvider.Context context) {
        itemModels = context.itemModelResolver();
    }

    @Override
    public KitchenRenderState createRenderState() {
        return new KitchenRenderState();
    }

    @Override
    public void extractRenderState(KitchenStationBlockEntity kitchen, KitchenRenderState state,
                                   float partialTick, Vec3 cameraPosition,
                                   ModelFeatureRenderer.CrumblingOverlay overlay) {
        BlockEntityRenderer.super.extractRenderState(kitchen, state, partialTick, cameraPosition, overlay);
        List<ItemStack> visible = kitchen.visibleItems();
        KitchenFurnitureBlock.Piece piece = ((KitchenFurnitureBlock) kitchen.getBlockState().getBlock()).piece();
        boolean ovenDisplay = piece == KitchenFurnitureBlock.Piece.BREAD_OVEN
                || piece == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN;
        // A fresh list is built each frame with one render state per visible item, including empty
        // ones, so indices match the block entity's slots.
        state.items = new ArrayList<>(visible.size());
        for (int i = 0; i < visible.size(); i++) {
            ItemStackRenderState renderState = new ItemStackRenderState();
            // Inside either oven, vanilla bread is shown as the hofundherd rustic_loaf item.
            ItemStack display = ovenDisplay && visible.get(i).is(Items.BREAD)
                    ? new ItemStack(BuiltInRegistries.ITEM.getValue(
                    Identifier.fromNamespaceAndPath(
                            "hofundherd", "rustic_loaf"))) : visible.get(i);
            // The last argument adds the slot index to the packed block position truncated to int,
            // so each slot gets a different value.
            itemModels.updateForTopItem(
                    renderState, display, ItemDisplayContext.FIXED, kitchen.getLevel(),
                    null, (int) kitchen.getBlockPos().asLong() + i);
            state.items.add(renderState);
            if (i < state.foodModels.length) {
                Identifier itemId = BuiltInRegistries.ITEM.getKey(display.getItem());
                // In ovens, dough also counts as food, so raw dough stands upright like the loaf
                // it becomes.
                state.foodModels[i] = itemId.getNamespace().equals("hofundherd")
                        && (FOOD_MODELS.contains(itemId.getPath())
                        || ovenDisplay && itemId.getPath().equals("dough"));
            }
        }
        // Surface codes select the item layout used in submit().
        state.surface = switch (piece) {
            case CUTTING_BOARD -> 1;
            case STOVE -> 2;
            case TABLE -> 3;
            case BREAD_OVEN -> 4;
            case LARGE_BREAD_OVEN -> 5;
            default -> 0;
        };
        // North and any other facing give 0, south 180, west 90 and east 270 degrees.
        state.ovenRotation = switch (kitchen.getBlockState().getValue(KitchenFurnitureBlock.FACING)) {
            case SOUTH -> 180;
            case WEST -> 90;
            case EAST -> 270;
            default -> 0;
        };
        for (int i = 0; i < 4; i++) {
            state.activeBurners[i] = kitchen.activeBurner(i);
        }
        // Interpolating with partialTick keeps the bobbing smooth between game ticks.
        state.animationTime = kitchen.getLevel() == null ? 0F : kitchen.getLevel().getGameTime() + partialTick;
    }

    @Override
    public void submit(KitchenRenderState state, PoseStack poseStack, SubmitNodeCollector nodeCollector,
                       CameraRenderState cameraState) {
        for (int i = 0; i < state.items.size(); i++) {
            ItemStackRenderState item = state.items.get(i);
            // Empty slots are skipped but still use up their index, so every other item keeps its
            // fixed position.
            if (item.isEmpty()) {
                continue;
            }
            poseStack.pushPose();
            // Translating to the block centre, rotating and translating back turns the oven layout
            // about the centre, so the coordinates below are written for a north-facing oven.
            if (state.surface == 4 || state.surface == 5) {
                poseStack.translate(0.5D, 0D, 0.5D);
                poseStack.mulPose(Axis.YP.rotationDegrees(state.ovenRotation));
                poseStack.translate(-0.5D, 0D, -0.5D);
            }
            boolean active = state.surface == 2 && i < 4 && state.activeBurners[i];
            boolean foodItem = i < state.foodModels.length && state.foodModels[i];
            // Large oven 0.28, bread oven 0.34, table 0.38 for food and 0.32 otherwise; on other
            // surfaces a lone item gets 0.42, otherwise 0.35 for food and 0.29 otherwise.
            float scale = state.surface == 5 ? 0.28F : state.surface == 4 ? 0.34F
                    : state.surface == 3 ? foodItem ? 0.38F : 0.32F
                    : state.items.size() == 1 ? 0.42F : foodItem ? 0.35F : 0.29F;
            double y = state.surface == 5 ? 0.775 : state.surface == 4 ? 0.39
                    : state.surface == 1 ? 0.21 : 1.02D;
            if (foodItem) {
                // Lifts upright food so it rests on the surface; at table scale 0.38 this adds 0.8
                // × 0.38 × 0.39375 + 0.012 ≈ 0.132.
                y += 0.8D * scale * 0.39375D + 0.012D;
            }
            if (active) {
                // Adding i to the phase keeps the burners from bobbing in step; the amplitude is
                // 0.012 blocks.
                y += Math.sin(state.animationTime * 0.28F + i) * 0.012D;
            }
            // The large oven uses four columns at x 0.44, 0.81, 1.18 and 1.55, with slots 0 to 3
            // in the row at z 0.84 and later slots at 1.34. Other surfaces centre a lone item and
            // otherwise use a 2×2 grid: even slots at x 0.3125, slots 0 and 1 at z 0.3125. The
            // bread oven keeps that x but fixes z at 0.52.
            double x = state.surface == 5 ? 0.44D + (i % 4) * 0.37D
                    : state.items.size() == 1 ? 0.5D : i % 2 == 0 ? 0.3125D : 0.6875D;
            double z = state.surface == 5 ? i < 4 ? 0.84D : 1.34D
                    : state.surface == 4 ? 0.52D
                    : state.items.size() == 1 ? 0.5D : i < 2 ? 0.3125D : 0.6875D;
            poseStack.translate(x, y, z);
            if (active) {
                // Sways the item up to 3 degrees either way about the vertical axis, with a slower
                // phase than the bobbing.
                poseStack.mulPose(Axis.YP.rotationDegrees((float) Math.sin(state.animationTime * 0.18F + i) * 3F));
            }
            if (!foodItem) {
                // Non-food items are tipped 90 degrees about the X axis so they lie flat.
                poseStack.mulPose(Axis.XP.rotationDegrees(90F));
            }
            poseStack.scale(scale, scale, scale);
            item.submit(poseStack, nodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            poseStack.popPose();
        }
    }
}
