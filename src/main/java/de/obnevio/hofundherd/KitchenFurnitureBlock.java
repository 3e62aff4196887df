/*
 * Base block for the kitchen furniture: it records which Piece it is, adds a horizontal FACING
 * chosen at placement, and hands clicks to a KitchenStationBlockEntity when one exists at the
 * clicked position. Blocks without that entity fall back to vanilla click handling. The
 * interaction itself runs only on the server, while both sides report SUCCESS once a station is
 * found.
 */
package de.obnevio.hofundherd;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Every furniture piece; the piece selects what a station does with clicks.
 */
public class KitchenFurnitureBlock extends Block {
  /** The way the front faces, toward the player who placed it. */
  public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

  public enum Piece {
    COUNTER, CABINET, STOVE, BREAD_OVEN, LARGE_BREAD_OVEN, SINK, SHELF, TABLE, CHAIR, BREAD_BOX, CUTTING_BOARD,
    SPICE_RACK, APIARY, CHURN, CHEESE_PRESS, DOUGH_BOARD, PRESERVING_POT, CRATE, SMALL_CRATE, HERB_POT, BOWL, JAR,
    TABLE_DECOR_TALL, TABLE_DECOR_SMALL, TABLE_DECOR_MEDIUM
  }

  private final Piece piece;

  public KitchenFurnitureBlock(BlockBehaviour.Properties properties, Piece piece) {
    super(properties);
    this.piece = piece;
    // NORTH is only the fallback; getStateForPlacement overwrites it with the placer's facing.
    registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
  }

  public Piece piece() {
    return piece;
  }

  /**
   * The pieces KitchenStationBlockEntity.interact handles; only these get the station block entity.
   */
  public static boolean isStation(Piece piece) {
    // The default branch makes any piece not listed, such as CHAIR, CRATE or the decor pieces, a
    // non-station.
    return switch (piece) {
      case COUNTER, CUTTING_BOARD, STOVE, BREAD_OVEN, LARGE_BREAD_OVEN, TABLE, SINK, APIARY, CHURN, CHEESE_PRESS,
          DOUGH_BOARD, PRESERVING_POT, CABINET, SHELF, BREAD_BOX, SPICE_RACK -> true;
      default -> false;
    };
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Only FACING here; subclasses call super and then append their own properties.
    builder.add(FACING);
  }

  @Override
  public BlockState getStateForPlacement(BlockPlaceContext context) {
    // Opposite of the player's look, so the front faces them: a player looking west gets FACING
    // EAST.
    return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
  }

  @Override
  protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos position,
      Player player, InteractionHand hand, BlockHitResult hit) {
    // The pattern both checks and casts; any other block entity, or none, goes to vanilla
    // handling.
    if (!(level.getBlockEntity(position) instanceof KitchenStationBlockEntity station))
      return super.useItemOn(stack, state, level, position, player, hand, hit);
    // Runs on the server only, but SUCCESS is returned on both sides so the client also treats the
    // click as handled.
    if (!level.isClientSide())
      station.interact(player, stack, hand, hit);
    return InteractionResult.SUCCESS;
  }

  @Override
  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos position, Player player,
      BlockHitResult hit) {
    if (!(level.getBlockEntity(position) instanceof KitchenStationBlockEntity station))
      return super.useWithoutItem(state, level, position, player, hit);
    if (!level.isClientSide())
      station.interact(player, ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit);
    return InteractionResult.SUCCESS;
  }
}
