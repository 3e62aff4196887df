/*
 * Adds the vanilla LIT flag to the inherited kitchen state and starts it unlit; the one-argument
 * constructor is the STOVE, while the two-argument one lets other pieces reuse the same lit state.
 */
package de.obnevio.hofundherd;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Station that burns fuel; LIT follows whether it is heating.
 */
public class KitchenStoveBlock extends KitchenFunctionalBlock {
  public static final BooleanProperty LIT = BlockStateProperties.LIT;

  public KitchenStoveBlock(BlockBehaviour.Properties properties) {
    this(properties, Piece.STOVE);
  }

  public KitchenStoveBlock(BlockBehaviour.Properties properties, Piece piece) {
    super(properties, piece);
    // Builds on the default the parent constructors already set, so FACING stays NORTH and only
    // LIT changes.
    registerDefaultState(defaultBlockState().setValue(LIT, false));
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    super.createBlockStateDefinition(builder);
    builder.add(LIT);
  }
}
