/*
 * Kitchen furniture block that creates a KitchenStationBlockEntity for itself and, on the server
 * only, ticks it each game tick.
 */
package de.obnevio.hofundherd;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class KitchenFunctionalBlock extends KitchenFurnitureBlock implements EntityBlock {
  public KitchenFunctionalBlock(BlockBehaviour.Properties properties, Piece piece) {
    super(properties, piece);
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new KitchenStationBlockEntity(pos, state);
  }

  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
      Level level, BlockState state, BlockEntityType<T> type) {
    // Client levels and other block entity types get no ticker, so station logic runs only on the
    // server.
    if (level.isClientSide() || type != HofUndHerd.KITCHEN_ENTITY) return null;
    return (world, pos, blockState, entity) -> {
      // The instanceof check guards the cast, since the ticker is typed generically.
      if (entity instanceof KitchenStationBlockEntity station) station.tick();
    };
  }
}
