/*
 * Extends the inherited kitchen block state with a six-step HONEY_LEVEL (0 to 5) and fixes the
 * piece to APIARY, one of the pieces isStation counts as a station.
 */
package de.obnevio.hofundherd;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Apiary stand; HONEY_LEVEL mirrors the fullest hive nearby, on the hive's own 0 to 5 scale.
 */
public final class KitchenApiaryBlock extends KitchenFunctionalBlock {
  public static final IntegerProperty HONEY_LEVEL = IntegerProperty.create("honey_level", 0, 5);

  public KitchenApiaryBlock(BlockBehaviour.Properties properties) {
    super(properties, Piece.APIARY);
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Super runs first so FACING stays in the definition; without it the FACING default set in
    // KitchenFurnitureBlock's constructor would fail.
    super.createBlockStateDefinition(builder);
    builder.add(HONEY_LEVEL);
  }
}
