/*
 * A kitchen stove block fixed to the BREAD_OVEN piece, passing its properties through unchanged.
 */
package de.obnevio.hofundherd;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class BreadOvenBlock extends KitchenStoveBlock {
  public BreadOvenBlock(BlockBehaviour.Properties properties) {
    super(properties, Piece.BREAD_OVEN);
  }
}
