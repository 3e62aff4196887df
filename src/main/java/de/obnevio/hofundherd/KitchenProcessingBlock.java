/*
 * Gives one block class to several workshop pieces: the caller passes the piece, and STAGE adds
 * five steps (0 to 4) to the inherited state.
 */
package de.obnevio.hofundherd;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Workshop station (churn, cheese press, dough board, preserving pot); STAGE runs from 0 empty to 4 ready.
 */
public final class KitchenProcessingBlock extends KitchenFunctionalBlock {
  public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 4);

  public KitchenProcessingBlock(BlockBehaviour.Properties properties, Piece piece) {
    super(properties, piece);
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Keeps the parent's FACING before STAGE is added; STAGE is static because this runs during
    // construction.
    super.createBlockStateDefinition(builder);
    builder.add(STAGE);
  }
}
