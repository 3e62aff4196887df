/*
 * Client entry point that attaches KitchenStationRenderer to block entities of the KITCHEN_ENTITY
 * type.
 */
package de.obnevio.hofundherd;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

public final class HofUndHerdClient implements ClientModInitializer {
  @Override
  public void onInitializeClient() {
    BlockEntityRenderers.register(HofUndHerd.KITCHEN_ENTITY, KitchenStationRenderer::new);
  }
}
