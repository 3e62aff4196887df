/*
 * Adds a four-step STAGE property (0 to 3) to the inherited kitchen block state and ties the block
 * to the CUTTING_BOARD piece, so clicks go to the station entity.
 */
package de.obnevio.hofundherd;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Cutting board; STAGE is 0 empty, 1 with ingredients, 2 mid-chop, 3 ready.
 */
public final class KitchenCuttingBoardBlock extends KitchenFunctionalBlock {
  public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 3);

  public KitchenCuttingBoardBlock(BlockBehaviour.Properties properties) {
    super(properties, Piece.CUTTING_BOARD);
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Parent properties must be added before STAGE, or FACING would be missing from the state.
    super.createBlockStateDefinition(builder);
    builder.add(STAGE);
  }
}
