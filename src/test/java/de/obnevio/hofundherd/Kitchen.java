package de.obnevio.hofundherd;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * One player in one server world with the mod loaded through its entrypoints, acting as the
 * game does: placing block items, clicking blocks and ticking the world.
 */
final class Kitchen {
  static {
    // Runs once per class load, so the registries are filled before any Kitchen or item lookup.
    new HofUndHerd().onInitialize();
    new HofUndHerdClient().onInitializeClient();
  }

  final ServerLevel level = new ServerLevel();
  final Player player = new Player(level);

  static Item item(String id) {
    // A bare id gets the mod namespace, so "corn" becomes "hofundherd:corn".
    return BuiltInRegistries.ITEM.getValue(Identifier.parse(id.contains(":") ? id : "hofundherd:" + id));
  }

  Kitchen hold(ItemLike item, int count) {
    // Replaces whatever was in the selected slot.
    player.getInventory().setSelectedItem(new ItemStack(item, count));
    return this;
  }

  Kitchen hold(String id, int count) {
    return hold(item(id), count);
  }

  ItemStack hand() {
    return player.getInventory().getSelectedItem();
  }

  /** Places the block item `id` at pos, clicking `face`; false when placement is refused. */
  boolean place(String id, BlockPos pos, Direction face) {
    hold(id, 1);
    // The given face is passed as the clicked face, which wall pieces read to choose their FACING.
    BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5), face, pos, false);
    return ((BlockItem) hand().getItem()).place(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, hand(), hit))
        .consumesAction();
  }

  boolean place(String id, BlockPos pos) {
    return place(id, pos, Direction.UP);
  }

  InteractionResult use(BlockPos pos) {
    return use(pos, 0.5, 0.5);
  }

  /** A click on the top face at (hx, hz) within the block, with whatever is held. */
  InteractionResult use(BlockPos pos, double hx, double hz) {
    BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + hx, pos.getY() + 1, pos.getZ() + hz), Direction.UP, pos, false);
    BlockState state = level.getBlockState(pos);
    InteractionResult result = state.useItemOn(hand(), level, player, InteractionHand.MAIN_HAND, hit);
    // As in the game, an item click that answers TRY_WITH_EMPTY_HAND is tried again as an
    // empty-hand click.
    return result == InteractionResult.TRY_WITH_EMPTY_HAND ? state.useWithoutItem(level, player, hit) : result;
  }

  void tick(int ticks) {
    for (int i = 0; i < ticks; i++)
      level.tick();
  }

  /** The last overlay message the player got, translated. */
  String said() {
    return player.overlayMessages.isEmpty() ? "" : player.overlayMessages.getLast().getString();
  }

  KitchenStationBlockEntity station(BlockPos pos) {
    return (KitchenStationBlockEntity) level.getBlockEntity(pos);
  }

  /** How many of the item the player carries in all. */
  int carried(String id) {
    int count = 0;
    // Sums every slot, so stacks split across slots count together.
    for (int i = 0; i < player.getInventory().getContainerSize(); i++)
      if (player.getInventory().getItem(i).is(item(id)))
        count += player.getInventory().getItem(i).getCount();
    return count;
  }
}
