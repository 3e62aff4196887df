package de.obnevio.hofundherd;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Wall decor or cookware hanging on the wall face it was placed against.
 */
public final class WallHerbBundleBlock extends Block {
  public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

  private final boolean cookware;

  public WallHerbBundleBlock(BlockBehaviour.Properties properties, boolean cookware) {
    super(properties);
    this.cookware = cookware;
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    builder.add(FACING);
  }

  /** Hangs only on a wall: a click on a top or bottom face places nothing. */
  @Override
  public BlockState getStateForPlacement(BlockPlaceContext context) {
    Direction face = context.getClickedFace();
    // Returning null refuses the placement. FACING is the clicked face itself, pointing away from
    // the wall it hangs on.
    return face.isHorizontal() ? defaultBlockState().setValue(FACING, face) : null;
  }
}
