/*
 * Runs each kitchen station the way a player would, through the Kitchen harness: it places blocks,
 * holds items, clicks positions and advances ticks, then checks chat messages, block-state
 * properties, slot contents and what the hand holds. JUnit creates a new instance for each test
 * method, so every test gets its own Kitchen through the k field. The add, click and take helpers
 * wrap the usual click-then-read pattern. take empties the hand first, so the stack it returns is
 * only what the station handed out.
 */
package de.obnevio.hofundherd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import org.junit.jupiter.api.Test;

/** Each station driven by placing, clicking and ticking as the game does. */
class StationsTest {
  static final BlockPos P = new BlockPos(0, 64, 0);
  /**
   * Second spot, three blocks east of P, used where a test places two stations.
   */
  static final BlockPos Q = P.offset(3, 0, 0);
  /**
   * Exact texts the stations send, compared against k.said().
   */
  static final String ADD_INGREDIENTS = "Add matching ingredients.";
  static final String FULL = "This is full.";
  static final String MANUAL_READY = "All ingredients are in. Use it with an empty hand to work them.";
  final Kitchen k = new Kitchen();

  /** Clicks pos holding one of each id in turn; returns the last message. */
  String add(BlockPos pos, String... ids) {
    for (String id : ids)
      k.hold(id, 1).use(pos);
    // Only the message from the last click is returned; with no ids this is whatever was said
    // before the call.
    return k.said();
  }

  /** A click on top quadrant q (0 low x and z, 1 high x, 2 high z, 3 both) with what is held. */
  void click(BlockPos pos, int q) {
    // Each hit lands at the centre of its quarter, 0.25 or 0.75 across; for example, q 2 clicks at
    // x 0.25, z 0.75.
    k.use(pos, q % 2 == 1 ? 0.75 : 0.25, q >= 2 ? 0.75 : 0.25);
  }

  /** Empties the hand, clicks quadrant q and returns what the hand got. */
  ItemStack take(BlockPos pos, int q) {
    // Clearing the hand first means the returned stack holds only what the click gave out.
    k.player.getInventory().setSelectedItem(ItemStack.EMPTY);
    click(pos, q);
    return k.hand();
  }

  /**
   * Quadrant 0, the low x and low z quarter.
   */
  ItemStack take(BlockPos pos) {
    return take(pos, 0);
  }

  <T extends Comparable<T>> T prop(BlockPos pos, Property<T> property) {
    return k.level.getBlockState(pos).getValue(property);
  }

  /**
   * Matches on item type alone; the count is not checked.
   */
  static boolean is(ItemStack stack, String id) {
    return stack.is(Kitchen.item(id));
  }

  @Test
  void counterPreparesInAnyOrderAndReturnsContainers() {
    assertTrue(k.place("kitchen_counter", P));
    add(P, "minecraft:milk_bucket", "minecraft:egg");
    assertEquals(ADD_INGREDIENTS, add(P, "minecraft:cooked_beef"));
    // The rejected beef stays in the hand, so the counter did not take it.
    assertEquals(1, k.hand().getCount());
    k.player.setShiftKeyDown(true);
    // Sneaking with an empty hand takes back the egg added after the milk, leaving one item on the
    // counter.
    assertTrue(is(take(P), "minecraft:egg"));
    assertEquals(1, k.station(P).visibleItems().size());
    k.player.setShiftKeyDown(false);
    assertEquals("Prepared! Cook it on the stove or bake it in the oven.",
        add(P, "minecraft:wheat", "minecraft:egg", "minecraft:honey_bottle"));
    // The milk's bucket and the honey's bottle come back to the player once the cake is prepared.
    assertEquals(1, k.carried("minecraft:bucket"));
    assertEquals(1, k.carried("minecraft:glass_bottle"));
    assertTrue(is(take(P), "prepared_honey_cake"));
    // Some combinations give a finished dish at once instead of a prepared one.
    assertEquals("The dish is ready!", add(P, "minecraft:honey_bottle", "minecraft:bread"));
    assertTrue(is(take(P), "honey_bread"));
    add(P, "berry_jam_jar", "dough");
    // The jam's jar is handed back as the pastry is prepared.
    assertEquals(1, k.carried("empty_jar"));
    assertTrue(is(take(P), "prepared_berry_pastry"));
  }

  @Test
  void cuttingBoardFinishesAfterFiveChopsAndHandsOutOnePerClick() {
    assertTrue(k.place("cutting_board", P));
    assertEquals(MANUAL_READY, add(P, "minecraft:egg", "minecraft:milk_bucket", "minecraft:brown_mushroom"));
    assertEquals(1, prop(P, KitchenCuttingBoardBlock.STAGE));
    // Each pass is one stroke: two empty-hand clicks, of which only the first counts, then six
    // ticks before the next stroke. The stage reads 2 while working.
    for (int chop = 1; chop <= 5; chop++) {
      take(P);
      take(P); // within the same stroke: not counted
      assertEquals("Working: " + chop + "/5", k.said());
      assertEquals(2, prop(P, KitchenCuttingBoardBlock.STAGE));
      k.tick(6);
    }
    assertEquals(3, prop(P, KitchenCuttingBoardBlock.STAGE));
    // The result comes out one item per click, with the milk's bucket after it. The stage stays at
    // 3 until the bucket is also taken.
    assertTrue(is(take(P), "prepared_mushroom_omelette"));
    assertEquals(3, prop(P, KitchenCuttingBoardBlock.STAGE));
    assertTrue(is(take(P), "minecraft:bucket"));
    assertEquals(0, prop(P, KitchenCuttingBoardBlock.STAGE));
  }

  @Test
  void stoveCooksPreparedItemsOnAimedBurners() {
    assertTrue(k.place("kitchen_stove", P));
    add(P, "minecraft:coal");
    k.hold("prepared_mushroom_omelette", 1);
    click(P, 3);
    k.hold("prepared_beef_stew", 1);
    click(P, 2);
    KitchenStationBlockEntity stove = k.station(P);
    // The quadrant number clicked is the slot the item lands in: quadrant 3 fills slot 3, quadrant
    // 2 fills slot 2.
    assertTrue(is(stove.getItem(3), "prepared_mushroom_omelette"));
    assertTrue(is(stove.getItem(2), "prepared_beef_stew"));
    assertTrue(prop(P, KitchenStoveBlock.LIT));
    k.tick(100);
    take(P, 3);
    // 100 of the 200 ticks the omelette needs. An empty-hand click here only reports progress; the
    // omelette stays on its burner.
    assertEquals("Cooking: 50%", k.said());
    k.tick(99);
    assertTrue(is(stove.getItem(3), "prepared_mushroom_omelette"));
    k.tick(1);
    assertTrue(is(take(P, 3), "mushroom_omelette"));
    assertTrue(prop(P, KitchenStoveBlock.LIT));
    k.tick(60);
    // Sixty ticks after the omelette is done, 260 in all, the stove is no longer lit.
    assertFalse(prop(P, KitchenStoveBlock.LIT));
    // The stew went on at the same time, so it is done too, and it stays on its burner after the
    // stove goes out.
    assertTrue(is(take(P, 2), "beef_stew"));
  }

  @Test
  void breadOvenBakesDoughAndPreparedBakeItemsOnLogs() {
    assertTrue(k.place("bread_oven", P));
    add(P, "minecraft:oak_log", "dough");
    assertTrue(prop(P, KitchenStoveBlock.LIT));
    // Dough needs 240 ticks: it is still dough at 239, and it is bread at 240.
    k.tick(239);
    assertTrue(is(k.station(P).getItem(0), "dough"));
    k.tick(1);
    // The oven stops being lit on the same tick the bread finishes.
    assertFalse(prop(P, KitchenStoveBlock.LIT));
    assertTrue(is(take(P), "minecraft:bread"));
    add(P, "prepared_berry_tart");
    k.tick(320);
    assertTrue(is(take(P), "berry_tart"));
  }

  BlockPos part(int part) {
    return LargeBreadOvenBlock.partPos(P, Direction.NORTH, part);
  }

  @Test
  void largeBreadOvenIsEightBlocksAroundOneOven() {
    // A single blocked part, here part 7, is enough to refuse the whole placement, and nothing is
    // left at P.
    k.level.setBlock(part(7), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
    assertFalse(k.place("large_bread_oven", P));
    assertTrue(k.level.getBlockState(P).isAir());
    k.level.setBlock(part(7), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    assertTrue(k.place("large_bread_oven", P));
    assertEquals(Direction.NORTH, prop(P, KitchenFurnitureBlock.FACING));
    for (int part = 0; part < 8; part++)
      assertEquals(part, prop(part(part), LargeBreadOvenBlock.PART));
    // Clicks on any part reach the one station entity at P: the log goes in through part 5 and the
    // dough through part 6.
    k.hold("minecraft:oak_log", 1).use(part(5));
    k.player.setShiftKeyDown(true);
    // With sneak held, all five dough go in from one click and the hand is left empty.
    k.hold("dough", 5).use(part(6));
    assertTrue(k.hand().isEmpty());
    assertEquals(5, k.station(P).visibleItems().stream().filter(s -> is(s, "dough")).count());
    for (int part = 0; part < 8; part++)
      assertTrue(prop(part(part), KitchenStoveBlock.LIT), "part " + part);
    BlockState broken = k.level.getBlockState(part(3));
    // playerWillDestroy runs before the block is set to air, the same order the game uses when a
    // player breaks a block. After this, all eight parts are gone and the five dough lie in the
    // world as drops.
    broken.getBlock().playerWillDestroy(k.level, part(3), broken, k.player);
    k.level.setBlock(part(3), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    for (int part = 0; part < 8; part++)
      assertTrue(k.level.getBlockState(part(part)).isAir(), "part " + part);
    assertEquals(5, k.level.drops.stream().filter(d -> is(d.stack(), "dough")).mapToInt(d -> d.stack().getCount()).sum());
  }

  @Test
  void diningTableKeepsItemsOnFourAimedPlaces() {
    assertTrue(k.place("dining_table", P));
    String[] ids = {"minecraft:apple", "minecraft:bread", "minecraft:carrot", "minecraft:potato"};
    // Filled out of order, so each item must go to the place aimed at rather than the next free
    // one.
    for (int q : new int[] {3, 1, 0, 2}) {
      k.hold(ids[q], 1);
      click(P, q);
    }
    for (int q = 0; q < 4; q++)
      assertTrue(is(k.station(P).visibleItems().get(q), ids[q]), "place " + q);
    assertEquals(FULL, add(P, "minecraft:egg"));
    assertTrue(is(take(P, 1), ids[1]));
    // Taking from place 1 leaves a gap there; the item in place 2 does not move down.
    assertTrue(k.station(P).getItem(1).isEmpty());
    assertTrue(is(k.station(P).getItem(2), ids[2]));
  }

  @Test
  void sinkFillsToFourBucketsAndGivesWaterBack() {
    assertTrue(k.place("kitchen_sink", P));
    for (int level = 1; level <= 4; level++) {
      // Each water bucket raises the level by one and leaves an empty bucket in the hand.
      add(P, "minecraft:water_bucket");
      assertTrue(is(k.hand(), "minecraft:bucket"));
      assertEquals(level, prop(P, KitchenSinkBlock.WATER_LEVEL));
    }
    // At level 4 the sink refuses more, and the water bucket stays in the hand.
    assertEquals(FULL, add(P, "minecraft:water_bucket"));
    assertTrue(is(k.hand(), "minecraft:water_bucket"));
    add(P, "minecraft:bucket");
    // An empty bucket draws one level back out, from 4 down to 3.
    assertTrue(is(k.hand(), "minecraft:water_bucket"));
    assertEquals(3, prop(P, KitchenSinkBlock.WATER_LEVEL));
    take(P);
    assertEquals("Water: 3/4", k.said());
  }

  /**
   * Replaces whatever is at pos with a beehive holding the given honey level.
   */
  void hive(BlockPos pos, int honey) {
    k.level.setBlock(pos, Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, honey), Block.UPDATE_ALL);
  }

  @Test
  void apiaryStandReportsAndHarvestsAFullSmokedHive() {
    assertTrue(k.place("apiary_stand", P));
    // The hive sits two blocks east, one up and one north of the stand. The stand's honey level is
    // read after 40 ticks.
    BlockPos hive = P.offset(2, 1, -1);
    hive(hive, 3);
    k.tick(40);
    // The stand's HONEY_LEVEL copies the hive's level.
    assertEquals(3, prop(P, KitchenApiaryBlock.HONEY_LEVEL));
    take(P);
    assertEquals("Hive honey level: 3/5", k.said());
    hive(hive, 5);
    assertEquals("The full hive needs a lit campfire below it to calm the bees.", add(P, "minecraft:glass_bottle"));
    k.level.setBlock(hive.below(1), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, true), Block.UPDATE_ALL);
    k.tick(40);
    assertEquals(5, prop(P, KitchenApiaryBlock.HONEY_LEVEL));
    add(P, "minecraft:glass_bottle");
    assertTrue(is(k.hand(), "minecraft:honey_bottle"));
    assertEquals(0, prop(hive, BeehiveBlock.HONEY_LEVEL));
    // Harvesting empties both the hive and the stand's copy of its level.
    assertEquals(0, prop(P, KitchenApiaryBlock.HONEY_LEVEL));
  }

  @Test
  void churnWorksByStrokesAndPreservingPotByTime() {
    assertTrue(k.place("butter_churn", P));
    assertEquals(MANUAL_READY, add(P, "minecraft:milk_bucket"));
    // Stage 1 means full and waiting for strokes.
    assertEquals(1, prop(P, KitchenProcessingBlock.STAGE));
    for (int stroke = 1; stroke <= 8; stroke++) {
      take(P);
      assertEquals("Working: " + stroke + "/8", k.said());
      assertEquals(2, prop(P, KitchenProcessingBlock.STAGE));
      k.tick(6);
    }
    // After eight strokes the churn is at stage 4.
    assertEquals(4, prop(P, KitchenProcessingBlock.STAGE));
    ItemStack butter = take(P);
    assertTrue(is(butter, "butter"));
    // One milk bucket churns into two butter, handed out as a single stack before the bucket.
    assertEquals(2, butter.getCount());
    assertTrue(is(take(P), "minecraft:bucket"));
    assertEquals(0, prop(P, KitchenProcessingBlock.STAGE));

    assertTrue(k.place("preserving_pot", Q));
    assertEquals("Work has started.", add(Q, "empty_jar", "minecraft:sweet_berries", "minecraft:sugar"));
    // The pot starts by itself once the last ingredient is in, going straight to stage 2 without
    // strokes.
    assertEquals(2, prop(Q, KitchenProcessingBlock.STAGE));
    k.tick(149);
    // Stage 3 shows up partway through, here after 149 ticks. The jam is done at 300 ticks, that
    // is 149 plus 151.
    assertEquals(3, prop(Q, KitchenProcessingBlock.STAGE));
    take(Q);
    assertEquals("Working: 50%", k.said());
    k.tick(151);
    assertEquals(4, prop(Q, KitchenProcessingBlock.STAGE));
    assertTrue(is(take(Q), "berry_jam_jar"));
  }

  @Test
  void cabinetOpensNineSlotMenuAndBreadBoxTakesOnlyBread() {
    assertTrue(k.place("kitchen_cabinet", P));
    k.hold("minecraft:apple", 3).use(P);
    // Each click stores one apple, so two clicks leave one apple in the hand and two in the first
    // slot.
    k.use(P);
    assertEquals(1, k.hand().getCount());
    assertEquals(2, k.station(P).getItem(0).getCount());
    // An empty-hand click opens the station itself as a one-row chest menu, which has nine slots.
    take(P);
    ChestMenu menu = assertInstanceOf(ChestMenu.class, k.player.containerMenu);
    assertSame(k.station(P), menu.getContainer());
    assertEquals(1, menu.getRowCount());
    assertTrue(k.place("bread_box", Q));
    // The bread box turns the apple away with the same message the counter uses, and the apple
    // stays in the hand.
    assertEquals(ADD_INGREDIENTS, add(Q, "minecraft:apple"));
    assertEquals(1, k.hand().getCount());
    add(Q, "minecraft:bread");
    assertTrue(is(k.station(Q).getItem(0), "minecraft:bread"));
  }
}
