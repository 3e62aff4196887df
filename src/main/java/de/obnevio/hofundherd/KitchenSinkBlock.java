/*
 * Ties the block to the SINK piece and adds WATER_LEVEL, five values from 0 to 4, to the inherited
 * kitchen state.
 */
package de.obnevio.hofundherd;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Sink station; WATER_LEVEL shows how many buckets it holds.
 */
public final class KitchenSinkBlock extends KitchenFunctionalBlock {
  public static final IntegerProperty WATER_LEVEL = IntegerProperty.create("water_level", 0, 4);

  public KitchenSinkBlock(BlockBehaviour.Properties properties) {
    super(properties, Piece.SINK);
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    super.createBlockStateDefinition(builder);
    // Added after super's properties so FACING stays in the definition the parent constructor's
    // default relies on.
    builder.add(WATER_LEVEL);
  }
}
