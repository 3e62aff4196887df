package de.obnevio.hofundherd;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Wild plant placed by worldgen; it does not grow.
 */
public final class WildCropBlock extends Block {
  /**
   * Declares no age property, so its state has nothing that can advance.
   */
  public WildCropBlock(BlockBehaviour.Properties properties) {
    super(properties);
  }
}
