/*
 * A crop block whose seed item comes from a supplier read on each getBaseSeedId call, so the seed
 * is resolved then rather than at construction.
 */
package de.obnevio.hofundherd;

import java.util.function.Supplier;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class FarmCropBlock extends CropBlock {
  private final Supplier<? extends ItemLike> seed;

  public FarmCropBlock(BlockBehaviour.Properties properties, Supplier<? extends ItemLike> seed) {
    super(properties);
    this.seed = seed;
  }

  @Override
  protected ItemLike getBaseSeedId() {
    return seed.get();
  }
}
