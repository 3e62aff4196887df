/*
 * One block entity class serves every kitchen furniture piece, and it branches on the piece read
 * from its block. interact() sends each click to a handler for that piece, tick() advances
 * cooking, baking, workshop timers and cutting-board strokes, and changed() copies the state onto
 * block-state properties before pushing a client update. Each piece gives its own meaning to the
 * nine item slots and the eight progress counters. The stove and the prep pieces use slots 0-3,
 * the ovens use slot 0 or slots 0-7, workshops use slots 0-2 with the output in 0 and the
 * remainder in 1, and storage pieces expose all nine as a one-row chest.
 */
package de.obnevio.hofundherd;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;

public final class KitchenStationBlockEntity extends BlockEntity implements Container, MenuProvider {
	/**
	 * Nine slots in all. getContainerSize and the one-row chest menu both rely on this count.
	 */
	private final NonNullList<ItemStack> items = NonNullList.withSize(9, ItemStack.EMPTY);
	/**
	 * One cook or bake counter per slot. Eight entries cover the large oven's eight slots, and the
	 * stove only uses indices 0-3.
	 */
	private final int[] progress = new int[8];
	/**
	 * Remaining burn time. tick() takes one off for each tick while isHeating() holds, and the
	 * stove and ovens add 800 or 200 for each fuel item.
	 */
	private int fuelTicks;
	/**
	 * Sink fill level. sink() keeps it between 0 and 4.
	 */
	private int water;
	/**
	 * Progress of a timed workshop. 0 means idle, workshop() starts it at 1 and tickWorkshop()
	 * adds one per tick.
	 */
	private int workTicks;
	/**
	 * Strokes done so far. The cutting board needs 5, and a manual workshop needs
	 * WorkshopRecipes.manualActions(piece()).
	 */
	private int manualSteps;
	/**
	 * Cooldown of 6 ticks after each stroke. A new stroke is accepted only at 0, and completion is
	 * checked when it counts down to 0.
	 */
	private int strokeTicks;
	/**
	 * Bitmask of prep slots whose ingredient came out of a non-creative player's hand. finishPrep
	 * returns containers only for set bits. For example, survival items in slots 0 and 2 give
	 * 0b0101.
	 */
	private int consumedPrepSlots;
	/**
	 * Set while an output waits for pickup. Prep and workshop handlers refuse new input while it
	 * is set.
	 */
	private boolean ready;

	public KitchenStationBlockEntity(BlockPos pos, BlockState state) {
		super(HofUndHerd.KITCHEN_ENTITY, pos, state);
	}

	/**
	 * Casts the current block to KitchenFurnitureBlock, so this entity must sit on such a block.
	 */
	private KitchenFurnitureBlock.Piece piece() {
		return ((KitchenFurnitureBlock) getBlockState().getBlock()).piece();
	}

	/**
	 * Prep pieces show only the result in slot 0 once ready, and the filled ingredient slots
	 * before that. The large oven returns a subList view of slots 0-7. Pieces not listed return an
	 * empty list.
	 */
	public List<ItemStack> visibleItems() {
		return switch (piece()) {
			case COUNTER, CUTTING_BOARD -> ready ? List.of(items.get(0)) : ingredients();
			case STOVE -> List.of(items.get(0), items.get(1), items.get(2), items.get(3));
			case BREAD_OVEN ->
				List.of(items.get(0));
			case LARGE_BREAD_OVEN ->
				items.subList(0, 8);
			case TABLE ->
				List.of(items.get(0), items.get(1), items.get(2), items.get(3));
			default ->
				List.of();
		};
	}

	/**
	 * True only when fuel remains and at least one relevant slot holds something this piece can
	 * cook. tick() returns early otherwise, so fuel burns only while food is actually cooking.
	 */
	public boolean isHeating() {
		if (fuelTicks <= 0)
			return false;
		if (piece() == KitchenFurnitureBlock.Piece.BREAD_OVEN || piece() == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN) {
			// The large oven checks eight slots and the small one only slot 0, the same split
			// breadOven() and tick() use.
			int slots = piece() == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN ? 8 : 1;
			for (int i = 0; i < slots; i++)
				if (BreadOvenRecipes.find(items.get(i)) != null)
					return true;
		} else if (piece() == KitchenFurnitureBlock.Piece.STOVE) {
			for (int i = 0; i < 4; i++)
				if (stoveRecipe(items.get(i)) != null)
					return true;
		}
		return false;
	}

	/**
	 * The check isHeating() makes, narrowed to one burner. Any slot outside 0-3 gives false.
	 */
	public boolean activeBurner(int slot) {
		return piece() == KitchenFurnitureBlock.Piece.STOVE && fuelTicks > 0 && slot >= 0 && slot < 4
				&& stoveRecipe(items.get(slot)) != null;
	}

	/**
	 * Reports the method of the first slot among 0-3 holding a hot prepared item, or "cold".
	 * Unlike stoveRecipe, "bake" methods count, and neither fuel nor piece is checked.
	 */
	public String cookingMethod() {
		for (int i = 0; i < 4; i++) {
			KitchenRecipes.Recipe recipe = preparedRecipe(items.get(i));
			if (recipe != null)
				return recipe.method();
		}
		return "cold";
	}

	/**
	 * Returns the non-empty stacks of slots 0-3 in slot order. prep() fills slots from 0 upward,
	 * so the list size is also the next free slot.
	 */
	private List<ItemStack> ingredients() {
		List<ItemStack> list = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			if (!items.get(i).isEmpty())
				list.add(items.get(i));
		return list;
	}

	/**
	 * Scans KitchenRecipes.ALL in order for a hot recipe whose prepared item matches the stack.
	 * The first match wins, and an empty stack gives null.
	 */
	private static KitchenRecipes.Recipe preparedRecipe(ItemStack stack) {
		if (stack.isEmpty())
			return null;
		for (KitchenRecipes.Recipe recipe : KitchenRecipes.ALL)
			if (recipe.hot() && stack.is(HofUndHerd.PREPARED.get(recipe.id())))
				return recipe;
		return null;
	}

	/**
	 * Drops "bake" recipes, so the stove accepts and cooks only prepared items meant for the other
	 * methods.
	 */
	private static KitchenRecipes.Recipe stoveRecipe(ItemStack stack) {
		KitchenRecipes.Recipe recipe = preparedRecipe(stack);
		return recipe == null || recipe.method().equals("bake") ? null : recipe;
	}

	/**
	 * The block-state syncs run before setChanged and sendBlockUpdated, so the update that reaches
	 * clients already carries the new properties. Each sync returns unless it is on the server and
	 * the block type matches, so only the one for this block acts.
	 */
	private void changed() {
		syncLit();
		syncWater();
		syncApiary();
		syncWorkshop();
		syncCuttingBoard();
		setChanged();
		if (level != null)
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
	}

	/**
	 * The large oven hands the lit flag to its own block. Otherwise LIT is written only when it
	 * differs, which avoids a block update on every tick() call.
	 */
	private void syncLit() {
		if (!(level instanceof ServerLevel) || !(getBlockState().getBlock() instanceof KitchenStoveBlock))
			return;
		BlockState state = getBlockState();
		boolean lit = isHeating();
		if (state.getBlock() instanceof LargeBreadOvenBlock large) {
			large.syncLit(level, worldPosition, lit);
		} else if (state.getValue(KitchenStoveBlock.LIT) != lit) {
			level.setBlock(worldPosition, state.setValue(KitchenStoveBlock.LIT, lit), Block.UPDATE_ALL);
		}
	}

	private void syncWater() {
		if (!(level instanceof ServerLevel) || !(getBlockState().getBlock() instanceof KitchenSinkBlock))
			return;
		BlockState state = getBlockState();
		// Clamped to 0-4, the range sink() keeps water in.
		int fill = Math.clamp(water, 0, 4);
		if (state.getValue(KitchenSinkBlock.WATER_LEVEL) != fill)
			level.setBlock(worldPosition, state.setValue(KitchenSinkBlock.WATER_LEVEL, fill), Block.UPDATE_ALL);
	}

	/**
	 * Checks a 7x5x7 box, ±3 blocks horizontally and ±2 vertically, which is 245 positions. It
	 * returns the highest honey level among beehives and bee nests there, or 0 if there are none.
	 */
	private int nearbyHoney() {
		if (level == null) {
			return 0;
		}
		int maximum = 0;
		for (BlockPos candidate : BlockPos.betweenClosed(worldPosition.offset(-3, -2, -3), worldPosition.offset(3, 2, 3))) {
			BlockState state = level.getBlockState(candidate);
			if (state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST)) {
				maximum = Math.max(maximum, state.getValue(BeehiveBlock.HONEY_LEVEL));
			}
		}
		return maximum;
	}

	/**
	 * Returns the closest matching hive by squared distance, or null. fullOnly needs honey level 5
	 * or more, and smokyOnly needs CampfireBlock.isSmokeyPos. On a tie the first one found stays,
	 * because the comparison is strict.
	 */
	private BlockPos nearbyHive(boolean fullOnly, boolean smokyOnly) {
		if (level == null) {
			return null;
		}
		BlockPos best = null;
		double distance = Double.MAX_VALUE;
		for (BlockPos candidate : BlockPos.betweenClosed(worldPosition.offset(-3, -2, -3), worldPosition.offset(3, 2, 3))) {
			BlockState state = level.getBlockState(candidate);
			if (!state.is(Blocks.BEEHIVE) && !state.is(Blocks.BEE_NEST)) {
				continue;
			}
			if (fullOnly && state.getValue(BeehiveBlock.HONEY_LEVEL) < 5)
				continue;
			if (smokyOnly && !CampfireBlock.isSmokeyPos(level, candidate))
				continue;
			double dx = candidate.getX() - worldPosition.getX();
			double dy = candidate.getY() - worldPosition.getY();
			double dz = candidate.getZ() - worldPosition.getZ();
			double current = dx * dx + dy * dy + dz * dz;
			if (current < distance) {
				// betweenClosed reuses one mutable position while iterating, so the winner has to
				// be copied or it would keep moving.
				best = candidate.immutable();
				distance = current;
			}
		}
		return best;
	}

	/**
	 * Copies the highest nearby honey level onto the block. tick() calls this only every 40 game
	 * ticks because of the 245-block scan.
	 */
	private void syncApiary() {
		if (!(level instanceof ServerLevel) || !(getBlockState().getBlock() instanceof KitchenApiaryBlock))
			return;
		BlockState state = getBlockState();
		int honey = nearbyHoney();
		if (state.getValue(KitchenApiaryBlock.HONEY_LEVEL) != honey)
			level.setBlock(worldPosition, state.setValue(KitchenApiaryBlock.HONEY_LEVEL, honey), Block.UPDATE_ALL);
	}

	private void syncWorkshop() {
		if (!(level instanceof ServerLevel) || !(getBlockState().getBlock() instanceof KitchenProcessingBlock))
			return;
		BlockState state = getBlockState();
		WorkshopRecipes.Recipe recipe = WorkshopRecipes.complete(piece(), workIngredients());
		// Manual workshops show 2 during a stroke cooldown, 3 after the first stroke, 1 with
		// ingredients and 0 when empty. Timed ones show 2 while running and 3 from half the recipe
		// time on, for example workTicks 300 of 600. Both show 4 when ready.
		int stage = ready ? 4 : WorkshopRecipes.manualActions(piece()) > 0
				? strokeTicks > 0 ? 2 : manualSteps > 0 ? 3 : workIngredients().isEmpty() ? 0 : 1
				: workTicks > 0 ? recipe != null && workTicks >= recipe.ticks() / 2 ? 3 : 2
						: workIngredients().isEmpty() ? 0 : 1;
		if (state.getValue(KitchenProcessingBlock.STAGE) != stage)
			level.setBlock(worldPosition, state.setValue(KitchenProcessingBlock.STAGE, stage), Block.UPDATE_ALL);
	}

	private void syncCuttingBoard() {
		if (!(level instanceof ServerLevel) || !(getBlockState().getBlock() instanceof KitchenCuttingBoardBlock))
			return;
		BlockState state = getBlockState();
		// 3 when ready, 2 during a stroke cooldown, 1 with ingredients and 0 when empty.
		int stage = ready ? 3 : strokeTicks > 0 ? 2 : ingredients().isEmpty() ? 0 : 1;
		if (state.getValue(KitchenCuttingBoardBlock.STAGE) != stage)
			level.setBlock(worldPosition, state.setValue(KitchenCuttingBoardBlock.STAGE, stage), Block.UPDATE_ALL);
	}

	/**
	 * With a null player the sound reaches every nearby listener, the acting player included.
	 */
	private void sound(SoundEvent event, float pitch) {
		if (level != null)
			level.playSound(null, worldPosition, event, SoundSource.BLOCKS, 0.7f, pitch);
	}

	private void tell(Player player, String key) {
		player.sendOverlayMessage(Component.translatable("message.hofundherd." + key));
	}

	/**
	 * Whatever the inventory cannot take is dropped at the player. Callers pass the stored stack
	 * itself and clear the slot right after, so the object does not stay in the slot as well.
	 */
	private static void give(Player player, ItemStack stack) {
		if (!stack.isEmpty() && !player.getInventory().add(stack))
			player.drop(stack, false);
	}

	/**
	 * Both oven sizes share breadOven(), which works out its slot count from the piece. Pieces not
	 * listed do nothing.
	 */
	public void interact(Player player, ItemStack hand, InteractionHand useHand, BlockHitResult hit) {
		switch (piece()) {
			case COUNTER, CUTTING_BOARD -> prep(player, hand);
			case STOVE -> stove(player, hand, hit);
			case BREAD_OVEN -> breadOven(player, hand);
			case LARGE_BREAD_OVEN -> breadOven(player, hand);
			case TABLE -> table(player, hand, hit);
			case SINK -> sink(player, hand);
			case APIARY -> apiary(player, hand, useHand);
			case CHURN, CHEESE_PRESS, DOUGH_BOARD, PRESERVING_POT -> workshop(player, hand);
			case CABINET, SHELF, BREAD_BOX, SPICE_RACK -> storage(player, hand);
			default -> {
			}
		}
	}

	/**
	 * The counter completes a recipe as soon as its ingredients match. The cutting board also
	 * needs five empty-hand strokes, which tickCuttingBoard finishes.
	 */
	private void prep(Player player, ItemStack hand) {
		boolean board = piece() == KitchenFurnitureBlock.Piece.CUTTING_BOARD;
		if (hand.isEmpty()) {
			if (ready) {
				// The counter gives only slot 0, because its leftovers were already handed out.
				// The board gives the first filled slot among 0-2: first the result, then each
				// leftover on later clicks.
				int slot = 0;
				if (board)
					while (slot < 3 && items.get(slot).isEmpty())
						slot++;
				if (slot < 3) {
					give(player, items.get(slot));
					items.set(slot, ItemStack.EMPTY);
				}
				// The piece stays ready while any of slots 0-2 still holds something. Clearing the
				// stroke and mask state only at the end keeps a half-emptied board from taking new
				// input.
				ready = !items.get(0).isEmpty() || !items.get(1).isEmpty() || !items.get(2).isEmpty();
				if (!ready) {
					manualSteps = 0;
					strokeTicks = 0;
					consumedPrepSlots = 0;
				}
				changed();
				return;
			}
			if (player.isShiftKeyDown()) {
				// Sneaking with an empty hand removes the last filled slot first. It clears that
				// slot's consumed bit and restarts any strokes.
				for (int i = 3; i >= 0; i--) {
					if (!items.get(i).isEmpty()) {
						give(player, items.get(i));
						items.set(i, ItemStack.EMPTY);
						consumedPrepSlots &= ~(1 << i);
						manualSteps = 0;
						strokeTicks = 0;
						changed();
						return;
					}
				}
				return;
			}
			if (board) {
				KitchenRecipes.Recipe recipe = KitchenRecipes.complete(ingredients());
				if (recipe == null) {
					tell(player, "ingredients");
				} else {
					// A stroke counts only after the 6-tick cooldown and below five strokes, but
					// the progress message shows on every click. The pitch rises from 0.95 on the
					// first stroke to 1.15 on the fifth.
					if (strokeTicks == 0 && manualSteps < 5) {
						manualSteps++;
						strokeTicks = 6;
						sound(SoundEvents.WOOD_HIT, 0.9f + manualSteps * 0.05f);
						if (level instanceof ServerLevel server)
							server.sendParticles(ParticleTypes.CRIT, worldPosition.getX() + 0.5,
									worldPosition.getY() + 0.26, worldPosition.getZ() + 0.5, 3, 0.12, 0.02, 0.12, 0.01);
						changed();
					}
					player.sendOverlayMessage(Component.translatable("message.hofundherd.manual_progress", manualSteps, 5));
				}
			} else {
				tell(player, "ingredients");
			}
			return;
		}
		if (ready) {
			tell(player, "full");
			return;
		}
		List<ItemStack> present = ingredients();
		// Once strokes have begun or the recipe is complete, the board takes no more ingredients.
		if (board && (manualSteps > 0 || KitchenRecipes.complete(present) != null)) {
			tell(player, "full");
			return;
		}
		if (!KitchenRecipes.canAdd(present, hand)) {
			tell(player, "ingredients");
			return;
		}
		// Filled slots run from 0 without gaps, so the list size is the next free index. Starting
		// at slot 0 means a new batch, so the old mask is cleared.
		int slot = present.size();
		if (slot == 0)
			consumedPrepSlots = 0;
		items.set(slot, hand.copyWithCount(1));
		if (!player.isCreative()) {
			hand.shrink(1);
			// The bit is set only when the item really left a survival hand. A creative placement
			// therefore earns no free bucket or bottle later.
			consumedPrepSlots |= 1 << slot;
		}
		sound(SoundEvents.WOOD_HIT, 1.1f + slot * 0.08f);
		if (level instanceof ServerLevel server)
			server.sendParticles(ParticleTypes.CRIT, worldPosition.getX() + 0.5,
					worldPosition.getY() + (piece() == KitchenFurnitureBlock.Piece.CUTTING_BOARD ? 0.25 : 1.0),
					worldPosition.getZ() + 0.5, 5, 0.12, 0.02, 0.12, 0.015);
		// The counter finishes at once, while the board only says it is ready for strokes.
		KitchenRecipes.Recipe recipe = KitchenRecipes.complete(ingredients());
		if (recipe != null) {
			if (board) {
				tell(player, "manual_ready");
			} else {
				finishPrep(player, recipe);
			}
		} else {
			tell(player, "ingredients");
		}
		changed();
	}

	/**
	 * Collects a bucket, a glass bottle or an empty jar for each consumed milk bucket, honey
	 * bottle or filled jar, then clears slots 0-3. Hot recipes give their prepared item, and the
	 * others give the registry item named by the recipe id. player is null when called from
	 * tickCuttingBoard. That path is only the board, whose leftovers go back into slots 1 onward,
	 * so give() never gets null.
	 */
	private void finishPrep(Player player, KitchenRecipes.Recipe recipe) {
		List<ItemStack> remainders = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			ItemStack ingredient = items.get(i);
			if ((consumedPrepSlots & (1 << i)) != 0 && ingredient.is(Items.MILK_BUCKET))
				remainders.add(new ItemStack(Items.BUCKET));
			if ((consumedPrepSlots & (1 << i)) != 0 && ingredient.is(Items.HONEY_BOTTLE))
				remainders.add(new ItemStack(Items.GLASS_BOTTLE));
			if ((consumedPrepSlots & (1 << i)) != 0
					&& ingredient.getItem() instanceof BlockItem jar
					&& jar.getBlock() instanceof KitchenFurnitureBlock furniture
					&& furniture.piece() == KitchenFurnitureBlock.Piece.JAR
					&& !ingredient.is(HofUndHerd.EMPTY_JAR.asItem()))
				remainders.add(new ItemStack(HofUndHerd.EMPTY_JAR.asItem()));
			items.set(i, ItemStack.EMPTY);
		}
		Item result = recipe.hot() ? HofUndHerd.PREPARED.get(recipe.id()) : BuiltInRegistries.ITEM
				.getValue(Identifier.fromNamespaceAndPath("hofundherd", recipe.id()));
		items.set(0, new ItemStack(result));
		if (piece() == KitchenFurnitureBlock.Piece.CUTTING_BOARD) {
			for (int i = 0; i < remainders.size(); i++)
				items.set(i + 1, remainders.get(i));
		} else {
			for (ItemStack remainder : remainders)
				give(player, remainder);
		}
		ready = true;
		if (player != null)
			tell(player, recipe.hot() ? "prepared" : "ready");
		sound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.3f);
		if (level instanceof ServerLevel server)
			server.sendParticles(ParticleTypes.HAPPY_VILLAGER, worldPosition.getX() + 0.5,
					worldPosition.getY() + (piece() == KitchenFurnitureBlock.Piece.CUTTING_BOARD ? 0.28 : 0.9),
					worldPosition.getZ() + 0.5, 9, 0.25, 0.08, 0.25, 0.02);
	}

	/**
	 * Splits the top face into quadrants. x and z below 0.5 give 0, x from 0.5 adds 1 and z from
	 * 0.5 adds 2. For example, a hit at relative (0.7, 0.2) gives burner 1. Any other face gives
	 * -1.
	 */
	private int aimedBurner(BlockHitResult hit) {
		if (hit.getDirection() != Direction.UP)
			return -1;
		double x = hit.getLocation().x - worldPosition.getX();
		double z = hit.getLocation().z - worldPosition.getZ();
		return (z >= 0.5 ? 2 : 0) + (x >= 0.5 ? 1 : 0);
	}

	/**
	 * Progress is reset so the next item on this burner starts from zero.
	 */
	private void takeFromStove(Player player, int slot) {
		give(player, items.get(slot));
		items.set(slot, ItemStack.EMPTY);
		progress[slot] = 0;
		changed();
	}

	/**
	 * With an empty hand the aimed occupied burner comes first: it shows progress unless the
	 * player sneaks or it holds nothing cookable, and then it is emptied. Next comes any slot
	 * whose item is not cookable. Last comes the first cooking slot, which sneaking takes out.
	 * Progress shows as a percentage: 300 of 600 cook ticks shows 50.
	 */
	private void stove(Player player, ItemStack hand, BlockHitResult hit) {
		int aimed = aimedBurner(hit);
		if (hand.isEmpty()) {
			if (aimed >= 0 && !items.get(aimed).isEmpty()) {
				KitchenRecipes.Recipe recipe = stoveRecipe(items.get(aimed));
				if (recipe != null && !player.isShiftKeyDown())
					player.sendOverlayMessage(
							Component.translatable("message.hofundherd.cooking", progress[aimed] * 100 / recipe.cookTicks()));
				else
					takeFromStove(player, aimed);
				return;
			}
			for (int i = 0; i < 4; i++) {
				if (!items.get(i).isEmpty() && stoveRecipe(items.get(i)) == null) {
					takeFromStove(player, i);
					return;
				}
			}
			for (int i = 0; i < 4; i++) {
				KitchenRecipes.Recipe recipe = stoveRecipe(items.get(i));
				if (recipe == null)
					continue;
				if (player.isShiftKeyDown())
					takeFromStove(player, i);
				else if (fuelTicks > 0)
					player.sendOverlayMessage(
							Component.translatable("message.hofundherd.cooking", progress[i] * 100 / recipe.cookTicks()));
				else
					tell(player, "fuel");
				return;
			}
			tell(player, fuelTicks > 0 ? "ingredients" : "fuel");
			return;
		}
		// Coal and charcoal give 800 ticks and planks 200. Fuel is refused only once it is above
		// 3200, so it can reach 4000, for example 3200 plus 800.
		int fuel = hand.is(Items.COAL) || hand.is(Items.CHARCOAL) ? 800
				: hand.is(ItemTags.PLANKS) ? 200 : 0;
		if (fuel > 0) {
			if (fuelTicks > 3200) {
				tell(player, "full");
				return;
			}
			fuelTicks += fuel;
			if (!player.isCreative())
				hand.shrink(1);
			sound(SoundEvents.WOOD_PLACE, 0.8f);
			changed();
			return;
		}
		if (stoveRecipe(hand) == null) {
			tell(player, "ingredients");
			return;
		}
		// The aimed burner is used if it is empty, otherwise the first empty one.
		int slot = aimed >= 0 && items.get(aimed).isEmpty() ? aimed : -1;
		if (slot == -1)
			for (int i = 0; i < 4; i++)
				if (items.get(i).isEmpty()) {
					slot = i;
					break;
				}
		if (slot == -1) {
			tell(player, "full");
			return;
		}
		items.set(slot, hand.copyWithCount(1));
		if (!player.isCreative())
			hand.shrink(1);
		progress[slot] = 0;
		sound(SoundEvents.FURNACE_FIRE_CRACKLE, 1f);
		// The item is still placed without fuel. The player only gets a hint.
		if (fuelTicks == 0)
			tell(player, "fuel");
		changed();
	}

	/**
	 * One slot for the small oven and eight for the large one. With an empty hand, items that are
	 * no longer bakeable are collected first, one per click or all when sneaking. Otherwise the
	 * first baking slot is reported, or taken out when sneaking.
	 */
	private void breadOven(Player player, ItemStack hand) {
		int slots = piece() == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN ? 8 : 1;
		if (hand.isEmpty()) {
			boolean collected = false;
			for (int i = 0; i < slots; i++) {
				if (!items.get(i).isEmpty() && BreadOvenRecipes.find(items.get(i)) == null) {
					give(player, items.get(i));
					items.set(i, ItemStack.EMPTY);
					progress[i] = 0;
					collected = true;
					if (!player.isShiftKeyDown()) {
						break;
					}
				}
			}
			if (collected) {
				sound(SoundEvents.WOOD_HIT, 0.85f);
				changed();
				return;
			}
			for (int i = 0; i < slots; i++) {
				BreadOvenRecipes.Baking baking = BreadOvenRecipes.find(items.get(i));
				if (baking == null)
					continue;
				if (player.isShiftKeyDown()) {
					give(player, items.get(i));
					items.set(i, ItemStack.EMPTY);
					progress[i] = 0;
					changed();
				} else if (fuelTicks == 0)
					tell(player, "oven_fuel");
				else
					player.sendOverlayMessage(
							Component.translatable("message.hofundherd.cooking", progress[i] * 100 / baking.ticks()));
				return;
			}
			tell(player, fuelTicks > 0 ? "ingredients" : "oven_fuel");
			return;
		}
		// Logs give 800 ticks and planks 200. Fuel is refused from 3200 on, so the total stays
		// below 4000.
		int fuel = hand.is(ItemTags.LOGS) ? 800 : hand.is(ItemTags.PLANKS) ? 200 : 0;
		if (fuel > 0) {
			if (fuelTicks >= 3200) {
				tell(player, "full");
				return;
			}
			fuelTicks += fuel;
			if (!player.isCreative())
				hand.shrink(1);
			sound(SoundEvents.WOOD_PLACE, 0.8f);
			changed();
			return;
		}
		if (BreadOvenRecipes.find(hand) == null) {
			tell(player, "ingredients");
			return;
		}
		int placed = 0;
		// A sneaking player at the large oven places up to the whole stack, one per empty slot.
		// Everyone else places one. For example, 5 dough and 3 empty slots place 3, and the hand
		// shrinks by 3.
		int limit = slots == 8 && player.isShiftKeyDown() ? hand.getCount() : 1;
		for (int i = 0; i < slots && placed < limit; i++) {
			if (items.get(i).isEmpty()) {
				items.set(i, hand.copyWithCount(1));
				progress[i] = 0;
				placed++;
			}
		}
		if (placed == 0) {
			tell(player, "full");
			return;
		}
		if (!player.isCreative())
			hand.shrink(placed);
		sound(SoundEvents.FURNACE_FIRE_CRACKLE, 1f);
		if (fuelTicks == 0)
			tell(player, "oven_fuel");
		changed();
	}

	/**
	 * A water bucket raises the level to at most 4 and gives back an empty bucket in survival. An
	 * empty bucket takes one level. In creative the hand is not shrunk, but a water bucket is
	 * still given. Any other item only shows the level.
	 */
	private void sink(Player player, ItemStack hand) {
		if (hand.is(Items.WATER_BUCKET)) {
			if (water >= 4) {
				tell(player, "full");
				return;
			}
			water++;
			if (!player.isCreative()) {
				hand.shrink(1);
				give(player, new ItemStack(Items.BUCKET));
			}
			sound(SoundEvents.BUCKET_EMPTY, 1f);
			changed();
		} else if (hand.is(Items.BUCKET) && water > 0) {
			water--;
			if (!player.isCreative()) {
				hand.shrink(1);
			}
			give(player, new ItemStack(Items.WATER_BUCKET));
			sound(SoundEvents.BUCKET_FILL, 1f);
			changed();
		} else {
			player.sendOverlayMessage(Component.translatable("message.hofundherd.water", water));
		}
	}

	/**
	 * Only a glass bottle or shears harvest, and only from the nearest hive that is both full and
	 * smoked. Anything else reports the highest honey level. When no hive qualifies, the message
	 * names the first missing condition: no hive, not full or no smoke.
	 */
	private void apiary(Player player, ItemStack hand, InteractionHand useHand) {
		boolean bottle = hand.is(Items.GLASS_BOTTLE);
		boolean shears = hand.is(Items.SHEARS);
		if (!bottle && !shears) {
			if (nearbyHive(false, false) == null)
				tell(player, "apiary_no_hive");
			else
				player.sendOverlayMessage(Component.translatable("message.hofundherd.apiary_level", nearbyHoney()));
			return;
		}
		BlockPos readyHive = nearbyHive(true, true);
		if (readyHive == null) {
			if (nearbyHive(false, false) == null)
				tell(player, "apiary_no_hive");
			else if (nearbyHive(true, false) == null)
				tell(player, "apiary_wait");
			else
				tell(player, "apiary_smoke");
			return;
		}
		// readyHive is non-null only when nearbyHive found a level, so level is set here.
		BlockState state = level.getBlockState(readyHive);
		if (!(state.getBlock() instanceof BeehiveBlock hive)) {
			return;
		}
		hive.resetHoneyLevel(level, state, readyHive);
		if (bottle) {
			if (!player.isCreative())
				hand.shrink(1);
			give(player, new ItemStack(Items.HONEY_BOTTLE));
			sound(SoundEvents.BOTTLE_FILL, 1f);
		} else {
			// Shears lose one durability and give 3 honeycomb. A bottle is swapped for a honey
			// bottle.
			if (!player.isCreative())
				hand.hurtAndBreak(1, player, useHand);
			give(player, new ItemStack(Items.HONEYCOMB, 3));
			sound(SoundEvents.BEEHIVE_SHEAR, 1f);
		}
		if (level instanceof ServerLevel server)
			server.sendParticles(ParticleTypes.DRIPPING_HONEY, worldPosition.getX() + 0.5, worldPosition.getY() + 0.9,
					worldPosition.getZ() + 0.5, 4, 0.12, 0.08, 0.12, 0.01);
		changed();
	}

	/**
	 * An empty hand opens the chest menu. Otherwise one item goes into the first slot that is
	 * either empty or a matching stack below its maximum. An earlier empty slot wins over a later
	 * partial stack: with slot 0 empty and 10 bread in slot 1, the bread goes to slot 0.
	 */
	private void storage(Player player, ItemStack hand) {
		if (hand.isEmpty()) {
			player.openMenu(this);
			return;
		}
		// The bread box takes bread or any item whose registry path contains "bread", the same
		// path test canPlaceItem applies to the menu.
		if (piece() == KitchenFurnitureBlock.Piece.BREAD_BOX && !hand.is(Items.BREAD)
				&& !BuiltInRegistries.ITEM.getKey(hand.getItem()).getPath().contains("bread")) {
			tell(player, "ingredients");
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			ItemStack stored = items.get(i);
			if (stored.isEmpty() || ItemStack.isSameItemSameComponents(stored, hand)
					&& stored.getCount() < stored.getMaxStackSize()) {
				if (stored.isEmpty())
					items.set(i, hand.copyWithCount(1));
				else
					stored.grow(1);
				if (!player.isCreative())
					hand.shrink(1);
				sound(SoundEvents.CHEST_OPEN, 1.2f);
				changed();
				return;
			}
		}
		tell(player, "full");
	}

	/**
	 * Uses the same quadrant layout as aimedBurner. Slots 0-3 map to the four quarters of the
	 * table top.
	 */
	private int aimedTablePlace(BlockHitResult hit) {
		if (hit.getDirection() != Direction.UP)
			return -1;
		double x = hit.getLocation().x - worldPosition.getX();
		double z = hit.getLocation().z - worldPosition.getZ();
		return (z >= 0.5 ? 2 : 0) + (x >= 0.5 ? 1 : 0);
	}

	/**
	 * With an empty hand it takes from the aimed quarter, and nothing is taken if that quarter is
	 * empty. It falls back to the first filled slot only when a side face was clicked. Placing
	 * uses the aimed quarter if it is empty, otherwise the first free one.
	 */
	private void table(Player player, ItemStack hand, BlockHitResult hit) {
		int aimed = aimedTablePlace(hit);
		if (hand.isEmpty()) {
			int slot = aimed;
			if (slot < 0)
				for (int i = 0; i < 4; i++)
					if (!items.get(i).isEmpty()) {
						slot = i;
						break;
					}
			if (slot >= 0 && !items.get(slot).isEmpty()) {
				give(player, items.get(slot));
				items.set(slot, ItemStack.EMPTY);
				sound(SoundEvents.WOOD_HIT, 1f);
				changed();
			}
			return;
		}
		int slot = aimed >= 0 && items.get(aimed).isEmpty() ? aimed : -1;
		if (slot < 0)
			for (int i = 0; i < 4; i++)
				if (items.get(i).isEmpty()) {
					slot = i;
					break;
				}
		if (slot < 0) {
			tell(player, "full");
			return;
		}
		items.set(slot, hand.copyWithCount(1));
		if (!player.isCreative())
			hand.shrink(1);
		sound(SoundEvents.WOOD_PLACE, 1f);
		changed();
	}

	/**
	 * Workshops use only slots 0-2 as inputs, in slot order.
	 */
	private List<ItemStack> workIngredients() {
		List<ItemStack> present = new ArrayList<>();
		for (int i = 0; i < 3; i++)
			if (!items.get(i).isEmpty())
				present.add(items.get(i));
		return present;
	}

	/**
	 * While ready, clicks take the output in slot 0 and then the remainder in slot 1. ready clears
	 * once both are empty, which also clears the stroke state.
	 */
	private void workshop(Player player, ItemStack hand) {
		if (ready) {
			if (!hand.isEmpty()) {
				tell(player, "full");
				return;
			}
			int slot = !items.get(0).isEmpty() ? 0 : !items.get(1).isEmpty() ? 1 : -1;
			if (slot >= 0) {
				give(player, items.get(slot));
				items.set(slot, ItemStack.EMPTY);
				if (items.get(0).isEmpty() && items.get(1).isEmpty())
					ready = false;
				if (!ready) {
					manualSteps = 0;
					strokeTicks = 0;
				}
				sound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1f);
				changed();
			}
			return;
		}
		if (hand.isEmpty()) {
			// Sneaking removes the last filled input and resets all progress. With no inputs it
			// falls through to the messages below.
			if (player.isShiftKeyDown())
				for (int i = 2; i >= 0; i--)
					if (!items.get(i).isEmpty()) {
						give(player, items.get(i));
						items.set(i, ItemStack.EMPTY);
						workTicks = 0;
						manualSteps = 0;
						strokeTicks = 0;
						changed();
						return;
					}
			WorkshopRecipes.Recipe recipe = WorkshopRecipes.complete(piece(), workIngredients());
			int required = WorkshopRecipes.manualActions(piece());
			// Manual workshops take one stroke per click after the cooldown, up to the required
			// count. Timed workshops only report progress, and nothing is shown if the inputs no
			// longer match.
			if (recipe != null && required > 0) {
				if (strokeTicks == 0 && manualSteps < required) {
					manualSteps++;
					strokeTicks = 6;
					sound(piece() == KitchenFurnitureBlock.Piece.CHEESE_PRESS
							? SoundEvents.WOOD_HIT : SoundEvents.WOOD_PLACE,
							0.85f + manualSteps * 0.025f);
					if (level instanceof ServerLevel server) {
						server.sendParticles(ParticleTypes.CLOUD, worldPosition.getX() + 0.5,
								worldPosition.getY() + 0.95, worldPosition.getZ() + 0.5, 2, 0.12, 0.03, 0.12, 0.003);
					}
					changed();
				}
				player.sendOverlayMessage(
						Component.translatable("message.hofundherd.manual_progress", manualSteps, required));
			} else if (workTicks > 0) {
				if (recipe != null) {
					player.sendOverlayMessage(Component.translatable("message.hofundherd.workshop_progress",
							workTicks * 100 / recipe.ticks()));
				}
			} else
				tell(player, "ingredients");
			return;
		}
		// Inputs are locked while a timer or strokes are under way, or once the recipe is already
		// complete.
		if (workTicks > 0 || manualSteps > 0 || WorkshopRecipes.complete(piece(), workIngredients()) != null) {
			tell(player, "full");
			return;
		}
		List<ItemStack> present = workIngredients();
		if (!WorkshopRecipes.canAdd(piece(), present, hand)) {
			tell(player, "ingredients");
			return;
		}
		// Inputs fill slots from 0 upward, so the list size is the next free slot.
		items.set(present.size(), hand.copyWithCount(1));
		if (!player.isCreative())
			hand.shrink(1);
		sound(SoundEvents.WOOD_HIT, 1f);
		if (WorkshopRecipes.complete(piece(), workIngredients()) != null) {
			if (WorkshopRecipes.manualActions(piece()) > 0) {
				tell(player, "manual_ready");
			} else {
				// Starting at 1 makes tickWorkshop treat the workshop as running. Manual workshops
				// instead wait for strokes.
				workTicks = 1;
				tell(player, "workshop_started");
			}
		}
		changed();
	}

	/**
	 * While ready it only resyncs the stage until it shows 4. Manual workshops count down the
	 * stroke cooldown and finish when it reaches 0 with a complete recipe and enough strokes.
	 * Timed workshops stop if their inputs stopped matching, update the stage at the halfway
	 * point, and save every 20 ticks without a client update. Starting at 1, a 400-tick recipe
	 * finishes after 399 more ticks.
	 */
	private void tickWorkshop() {
		if (ready) {
			if (getBlockState().getValue(KitchenProcessingBlock.STAGE) != 4)
				syncWorkshop();
			return;
		}
		if (WorkshopRecipes.manualActions(piece()) > 0) {
			if (strokeTicks <= 0)
				return;
			strokeTicks--;
			if (strokeTicks == 0) {
				WorkshopRecipes.Recipe recipe = WorkshopRecipes.complete(piece(), workIngredients());
				if (recipe == null || manualSteps < WorkshopRecipes.manualActions(piece())) {
					changed();
				} else {
					finishWorkshop(recipe, workIngredients());
				}
			} else {
				setChanged();
			}
			return;
		}
		if (workTicks <= 0)
			return;
		List<ItemStack> inputs = workIngredients();
		WorkshopRecipes.Recipe recipe = WorkshopRecipes.complete(piece(), inputs);
		if (recipe == null) {
			workTicks = 0;
			changed();
			return;
		}
		workTicks++;
		if (workTicks % 60 == 0 && level instanceof ServerLevel server)
			server.sendParticles(
					piece() == KitchenFurnitureBlock.Piece.PRESERVING_POT ? ParticleTypes.SPLASH : ParticleTypes.CLOUD,
					worldPosition.getX() + 0.5, worldPosition.getY() + 0.85, worldPosition.getZ() + 0.5, 2, 0.14,
					0.06, 0.14, 0.006);
		if (workTicks >= recipe.ticks()) {
			finishWorkshop(recipe, inputs);
		} else if (workTicks == recipe.ticks() / 2) {
			syncWorkshop();
		} else if (workTicks % 20 == 0)
			setChanged();
	}

	/**
	 * Only one remainder is kept. If several inputs are buckets or honey bottles, the last one
	 * decides. The output id is built by cutting the "hofundherd:" prefix's length off
	 * recipe.result() and looking that path up in the same namespace.
	 */
	private void finishWorkshop(WorkshopRecipes.Recipe recipe, List<ItemStack> inputs) {
		ItemStack remainder = ItemStack.EMPTY;
		for (ItemStack input : inputs) {
			if (input.is(Items.MILK_BUCKET) || input.is(Items.WATER_BUCKET))
				remainder = new ItemStack(Items.BUCKET);
			else if (input.is(Items.HONEY_BOTTLE))
				remainder = new ItemStack(Items.GLASS_BOTTLE);
		}
		for (int i = 0; i < 3; i++)
			items.set(i, ItemStack.EMPTY);
		String output = recipe.result().substring("hofundherd:".length());
		items.set(0, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("hofundherd", output)),
				recipe.count()));
		items.set(1, remainder);
		workTicks = 0;
		strokeTicks = 0;
		ready = true;
		sound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.2f);
		changed();
	}

	/**
	 * When a stroke's cooldown ends, the prep recipe is finished without a player once five
	 * strokes are done. When no stroke is running, it only resyncs the stage, which writes nothing
	 * when the stage is unchanged.
	 */
	private void tickCuttingBoard() {
		if (strokeTicks > 0) {
			strokeTicks--;
			if (strokeTicks == 0) {
				KitchenRecipes.Recipe recipe = KitchenRecipes.complete(ingredients());
				if (recipe != null && manualSteps >= 5)
					finishPrep(null, recipe);
				changed();
			} else
				setChanged();
		} else
			syncCuttingBoard();
	}

	/**
	 * Lit and water sync every tick, and the apiary every 40 game ticks. Workshops and the cutting
	 * board have their own tick paths and return. Stove and oven return unless heating, so fuel is
	 * spent only while something cooks.
	 */
	public void tick() {
		syncLit();
		syncWater();
		if (piece() == KitchenFurnitureBlock.Piece.APIARY && level.getGameTime() % 40 == 0)
			syncApiary();
		if (WorkshopRecipes.isWorkshop(piece())) {
			tickWorkshop();
			return;
		}
		if (piece() == KitchenFurnitureBlock.Piece.CUTTING_BOARD) {
			tickCuttingBoard();
			return;
		}
		if (!isHeating())
			return;
		fuelTicks--;
		// Each slot holding something bakeable advances its own counter and is swapped for its
		// result on completion. A full update goes out on a finish, when fuel reaches 0 or every
		// 40 fuel ticks, with only a save every 20.
		if (piece() == KitchenFurnitureBlock.Piece.BREAD_OVEN || piece() == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN) {
			int slots = piece() == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN ? 8 : 1;
			boolean finished = false;
			for (int i = 0; i < slots; i++) {
				BreadOvenRecipes.Baking baking = BreadOvenRecipes.find(items.get(i));
				if (baking == null)
					continue;
				progress[i]++;
				if (progress[i] >= baking.ticks()) {
					items.set(i, baking.result());
					progress[i] = 0;
					finished = true;
				}
			}
			if (finished) {
				sound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.05f);
				changed();
			} else if (fuelTicks == 0 || fuelTicks % 40 == 0) {
				if (fuelTicks % 40 == 0)
					sound(SoundEvents.FURNACE_FIRE_CRACKLE, 0.8f);
				changed();
			} else if (fuelTicks % 20 == 0)
				setChanged();
			return;
		}
		boolean completed = false;
		for (int i = 0; i < 4; i++) {
			KitchenRecipes.Recipe recipe = stoveRecipe(items.get(i));
			if (recipe == null)
				continue;
			progress[i]++;
			// Burner centres sit at 0.3125 and 0.6875 to match the quadrants aimedBurner picks:
			// even slots are on the low-x side, and slots 0-1 are on the low-z side.
			double x = worldPosition.getX() + (i % 2 == 0 ? 0.3125 : 0.6875);
			double z = worldPosition.getZ() + (i < 2 ? 0.3125 : 0.6875);
			// Smoke every 60 progress ticks, white for simmering. Frying adds a crit spark every
			// 120.
			if (level instanceof ServerLevel server && progress[i] % 60 == 0) {
				server.sendParticles(
						recipe.method().equals("simmer") ? ParticleTypes.WHITE_SMOKE : ParticleTypes.SMOKE, x,
						worldPosition.getY() + 1.12, z, 1, 0.025, 0.02, 0.025, 0.004);
				if (recipe.method().equals("fry") && progress[i] % 120 == 0)
					server.sendParticles(ParticleTypes.CRIT, x, worldPosition.getY() + 1, z, 1, 0.05, 0.02, 0.05,
							0.012);
			}
			// The cooked item is the registry item named by the recipe id. It stays on the burner
			// until a player takes it.
			if (progress[i] >= recipe.cookTicks()) {
				items.set(i, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("hofundherd",
						recipe.id()))));
				progress[i] = 0;
				completed = true;
				if (level instanceof ServerLevel server)
					server.sendParticles(ParticleTypes.CRIT, x, worldPosition.getY() + 1.12, z, 3, 0.08, 0.04, 0.08,
							0.015);
			}
		}
		// A client update goes out when a dish finishes or fuel runs out. The crackle every 40
		// ticks only saves.
		if (completed) {
			sound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.1f);
			changed();
		} else if (fuelTicks == 0)
			changed();
		else if (fuelTicks % 40 == 0) {
			sound(SoundEvents.FURNACE_FIRE_CRACKLE, 0.9f);
			setChanged();
		} else if (fuelTicks % 20 == 0)
			setChanged();
	}

	@Override
	public Component getDisplayName() {
		return getBlockState().getBlock().getName();
	}

	@Override
	public AbstractContainerMenu createMenu(int syncId, Inventory inventory, Player player) {
		// A one-row generic chest over this container's nine slots.
		return new ChestMenu(MenuType.GENERIC_9x1, syncId, inventory, this, 1);
	}

	@Override
	public int getContainerSize() {
		// Fixed at nine to match the slot list.
		return 9;
	}

	@Override
	public boolean isEmpty() {
		for (ItemStack stack : items)
			if (!stack.isEmpty())
				return false;
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	/**
	 * Syncs only when something was actually removed.
	 */
	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
		if (!removed.isEmpty())
			changed();
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack removed = ContainerHelper.takeItem(items, slot);
		if (!removed.isEmpty())
			changed();
		return removed;
	}

	/**
	 * Every set goes through changed(), so menu edits also refresh block state and clients.
	 */
	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		changed();
	}

	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this, player);
	}

	@Override
	public void clearContent() {
		for (int i = 0; i < items.size(); i++)
			items.set(i, ItemStack.EMPTY);
		changed();
	}

	/**
	 * Only the bread box restricts the menu, using the same registry path test that storage()
	 * applies.
	 */
	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		return piece() != KitchenFurnitureBlock.Piece.BREAD_BOX
				|| BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().contains("bread");
	}

	/**
	 * Each progress counter is stored under its own indexed key.
	 */
	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		ContainerHelper.saveAllItems(output, items);
		for (int i = 0; i < progress.length; i++)
			output.putInt("Progress" + i, progress[i]);
		output.putInt("FuelTicks", fuelTicks);
		output.putInt("Water", water);
		output.putInt("WorkTicks", workTicks);
		output.putInt("ManualSteps", manualSteps);
		output.putInt("StrokeTicks", strokeTicks);
		output.putInt("ConsumedPrepSlots", consumedPrepSlots);
		output.putBoolean("Ready", ready);
	}

	/**
	 * Slots are cleared first so that slots missing from the saved data end up empty. "Progress0"
	 * falls back to a plain "Progress" key. A missing mask counts all four prep slots as consumed.
	 */
	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		for (int i = 0; i < items.size(); i++)
			items.set(i, ItemStack.EMPTY);
		ContainerHelper.loadAllItems(input, items);
		progress[0] = input.getIntOr("Progress0", input.getIntOr("Progress", 0));
		for (int i = 1; i < progress.length; i++)
			progress[i] = input.getIntOr("Progress" + i, 0);
		fuelTicks = input.getIntOr("FuelTicks", 0);
		water = input.getIntOr("Water", 0);
		workTicks = input.getIntOr("WorkTicks", 0);
		manualSteps = input.getIntOr("ManualSteps", 0);
		strokeTicks = input.getIntOr("StrokeTicks", 0);
		consumedPrepSlots = input.getIntOr("ConsumedPrepSlots", 0b1111);
		ready = input.getBooleanOr("Ready", false);
		// Saved workTicks on a manual workshop are turned into strokes, capped one below the
		// required count, and then cleared. With 4 strokes required, 250 of 400 ticks gives
		// 250*4/400 = 2 strokes.
		int required = WorkshopRecipes.manualActions(piece());
		if (required > 0 && workTicks > 0) {
			WorkshopRecipes.Recipe recipe = WorkshopRecipes.complete(piece(), workIngredients());
			if (recipe != null)
				manualSteps = Math.max(manualSteps, Math.min(required - 1, workTicks * required / recipe.ticks()));
			workTicks = 0;
		}
	}

	/**
	 * The update tag holds the full saved data, so clients receive the slots, progress and flags
	 * for display.
	 */
	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		return saveWithoutMetadata(registries);
	}

	/**
	 * On the server the contents drop at the block centre, and the slots are then emptied so the
	 * same stacks are not handed out again.
	 */
	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		if (level != null && !level.isClientSide()) {
			for (ItemStack stack : items)
				if (!stack.isEmpty())
					Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
			for (int i = 0; i < items.size(); i++)
				items.set(i, ItemStack.EMPTY);
		}
		super.preRemoveSideEffects(pos, state);
	}
}
