/*
 * Checks rule tables and station behaviour without rendering: kitchen and workshop recipe
 * matching, bread-oven bake times, large-oven part geometry, conversion of older saved data, fuel
 * caps, apiary hive messages, and refusal of wrong items without loss. Recipe tests call the
 * static tables directly with built stacks; the rest place stations in a fresh Kitchen and click
 * them.
 */
package de.obnevio.hofundherd;

import static de.obnevio.hofundherd.KitchenFurnitureBlock.Piece.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import org.junit.jupiter.api.Test;

class RulesTest {
  static final BlockPos P = new BlockPos(0, 64, 0);
  final Kitchen k = new Kitchen();

  /**
   * Unlike Kitchen.item, a bare id here means the minecraft namespace, so mod items need the
   * hofundherd: prefix.
   */
  static ItemStack s(String id) {
    return new ItemStack(Kitchen.item(id.contains(":") ? id : "minecraft:" + id));
  }

  static List<ItemStack> l(String... ids) {
    return Stream.of(ids).map(RulesTest::s).toList();
  }

  /**
   * The translated text the player sees, for comparing with Kitchen.said().
   */
  static String msg(String key) {
    return Component.translatable("message.hofundherd." + key).getString();
  }

  @Test
  void kitchenRecipesMatchMultisetsInAnyOrder() {
    // Ingredient order does not matter: bowl, carrot, cooked beef and potato make beef stew in any
    // order.
    assertEquals("beef_stew", KitchenRecipes.complete(l("carrot", "cooked_beef", "bowl", "potato")).id());
    assertEquals("honey_bread", KitchenRecipes.complete(l("honey_bottle", "bread")).id());
    assertNull(KitchenRecipes.complete(l("bowl", "carrot", "potato")), "one short");
    // An extra carrot breaks the match, so counts matter as well as kinds.
    assertNull(KitchenRecipes.complete(l("bowl", "carrot", "carrot", "potato")), "duplicate");
    // canAdd accepts a stack only while some recipe can still use it alongside what is already
    // there.
    assertTrue(KitchenRecipes.canAdd(l("potato", "carrot"), s("bowl")));
    assertTrue(KitchenRecipes.canAdd(l("hofundherd:dough"), s("hofundherd:cheese")));
    assertFalse(KitchenRecipes.canAdd(l("egg"), s("egg")), "no recipe has two eggs");
    assertFalse(KitchenRecipes.canAdd(l(), s("shears")));
    assertFalse(KitchenRecipes.canAdd(l(), ItemStack.EMPTY));
    // Four stacks that already complete beef stew leave no room for a carrot.
    assertFalse(KitchenRecipes.canAdd(l("bowl", "carrot", "potato", "cooked_beef"), s("carrot")), "four stacks");
  }

  @Test
  void workshopRecipesDependOnStation() {
    // The same milk bucket gives butter on the churn, cheese on the press and nothing on the dough
    // board.
    assertEquals("hofundherd:butter", WorkshopRecipes.complete(CHURN, l("milk_bucket")).result());
    assertEquals("hofundherd:cheese", WorkshopRecipes.complete(CHEESE_PRESS, l("milk_bucket")).result());
    assertNull(WorkshopRecipes.complete(DOUGH_BOARD, l("milk_bucket")));
    assertNull(WorkshopRecipes.complete(DOUGH_BOARD, l("wheat", "water_bucket")), "needs two wheat");
    // Dough needs a water bucket and exactly two wheat, in any order; a third wheat is refused.
    assertEquals("hofundherd:dough", WorkshopRecipes.complete(DOUGH_BOARD, l("water_bucket", "wheat", "wheat")).result());
    assertTrue(WorkshopRecipes.canAdd(DOUGH_BOARD, l("wheat"), s("wheat")));
    assertFalse(WorkshopRecipes.canAdd(DOUGH_BOARD, l("wheat", "wheat"), s("wheat")));
    assertTrue(WorkshopRecipes.canAdd(PRESERVING_POT, l("sugar"), s("hofundherd:empty_jar")));
    assertFalse(WorkshopRecipes.canAdd(CHURN, l(), s("wheat")));
    assertFalse(WorkshopRecipes.canAdd(CHURN, l("milk_bucket"), s("milk_bucket")));
    assertFalse(WorkshopRecipes.canAdd(CHURN, l(), ItemStack.EMPTY));
  }

  @Test
  void breadOvenBakesDoughAndPreparedBakeItemsOnly() {
    BreadOvenRecipes.Baking bread = BreadOvenRecipes.find(s("hofundherd:dough"));
    // Dough bakes into bread in 240 ticks, a prepared apple pie into apple pie in 320.
    assertTrue(bread.result().is(Kitchen.item("minecraft:bread")) && bread.ticks() == 240);
    BreadOvenRecipes.Baking pie = BreadOvenRecipes.find(s("hofundherd:prepared_apple_pie"));
    assertTrue(pie.result().is(Kitchen.item("apple_pie")) && pie.ticks() == 320);
    // Prepared stew is not an oven item, finished bread is not baked again, and an empty stack
    // finds nothing.
    assertNull(BreadOvenRecipes.find(s("hofundherd:prepared_beef_stew")));
    assertNull(BreadOvenRecipes.find(s("bread")));
    assertNull(BreadOvenRecipes.find(ItemStack.EMPTY));
  }

  @Test
  void largeOvenPartsMapBackToTheirOrigin() {
    // For NORTH, parts 1, 2 and 4 lie one step along +x, +z and +y; for every facing all eight
    // parts are distinct and origin leads each back to P.
    assertEquals(List.of(P.offset(1, 0, 0), P.offset(0, 0, 1), P.offset(0, 1, 0)), Stream.of(1, 2, 4)
        .map(part -> LargeBreadOvenBlock.partPos(P, Direction.NORTH, part)).toList());
    for (Direction facing : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
      Set<BlockPos> parts = new HashSet<>();
      for (int part = 0; part < 8; part++) {
        BlockPos pos = LargeBreadOvenBlock.partPos(P, facing, part);
        parts.add(pos);
        var state = HofUndHerd.LARGE_BREAD_OVEN.defaultBlockState().setValue(KitchenFurnitureBlock.FACING, facing)
            .setValue(LargeBreadOvenBlock.PART, part);
        assertEquals(P, LargeBreadOvenBlock.origin(pos, state), facing + " " + part);
      }
      assertEquals(8, parts.size());
    }
  }

  /**
   * Places the station, appends one count-1 entry per slot id to the tag's Items list, and loads
   * the tag over the placed entity so any legacy keys in it are read.
   */
  KitchenStationBlockEntity load(String station, BlockPos pos, CompoundTag tag, String... slots) {
    k.place(station, pos);
    for (int i = 0; i < slots.length; i++) {
      CompoundTag item = new CompoundTag();
      item.putInt("Slot", i);
      item.putString("id", slots[i].contains(":") ? slots[i] : "minecraft:" + slots[i]);
      item.putInt("count", 1);
      tag.getOrCreateList("Items").add(item);
    }
    k.station(pos).loadWithComponents(new ValueInput(tag));
    return k.station(pos);
  }

  @Test
  void loadingConvertsOlderData() {
    CompoundTag oven = new CompoundTag();
    // The old Progress key at 239 of the 240 dough ticks, with fuel, needs one more tick to give
    // bread.
    oven.putInt("Progress", 239);
    oven.putInt("FuelTicks", 100);
    var baked = load("bread_oven", P, oven, "hofundherd:dough");
    k.tick(1);
    assertTrue(baked.getItem(0).is(Kitchen.item("minecraft:bread")), "Progress read as Progress0");

    load("kitchen_counter", P.offset(2, 0, 0), new CompoundTag(), "milk_bucket", "egg");
    // The counter was loaded without ConsumedPrepSlots; the mushroom click still hands the milk
    // bucket's bucket back.
    k.hold("minecraft:brown_mushroom", 1).use(P.offset(2, 0, 0));
    assertEquals(1, k.carried("minecraft:bucket"), "missing ConsumedPrepSlots still returns containers");

    // Old WorkTicks become ManualSteps: 60 gives 2, a huge value stops at 7, and WorkTicks then
    // saves as 0.
    int[][] cases = {{60, 2}, {100000, 7}};
    for (int i = 0; i < 2; i++) {
      CompoundTag churn = new CompoundTag();
      churn.putInt("WorkTicks", cases[i][0]);
      var saved = load("butter_churn", P.offset(4 + i, 0, 0), churn, "milk_bucket").saveWithoutMetadata(null);
      assertEquals(cases[i][1], saved.getInt("ManualSteps").orElseThrow());
      assertEquals(0, saved.getInt("WorkTicks").orElseThrow());
    }
    // An empty hand on the churn loaded at 7 steps makes the eighth stroke; six ticks later the
    // butter is there.
    k.player.getInventory().setSelectedItem(ItemStack.EMPTY);
    k.use(P.offset(5, 0, 0));
    assertEquals("Working: 8/8", k.said(), "the last stroke is left to the player");
    k.tick(6);
    assertTrue(k.station(P.offset(5, 0, 0)).getItem(0).is(HofUndHerd.BUTTER));
  }

  /**
   * Clicks once per held item and returns what is left in hand, so a refused item stays counted.
   */
  int feed(BlockPos pos, String fuel, int count) {
    k.hold(fuel, count);
    for (int i = 0; i < count; i++)
      k.use(pos);
    return k.hand().getCount();
  }

  @Test
  void stoveAndOvenFuelCaps() {
    k.place("kitchen_stove", P);
    assertEquals(1, feed(P, "minecraft:coal", 6), "five coal fit, the sixth is refused");
    assertEquals(msg("full"), k.said());
    k.place("bread_oven", P.offset(2, 0, 0));
    assertEquals(1, feed(P.offset(2, 0, 0), "minecraft:oak_log", 5), "four logs fit, the fifth is refused");
    assertEquals(msg("full"), k.said());
  }

  @Test
  void apiaryNamesTheMissingCondition() {
    // The hive two blocks away and one up counts as near the stand.
    k.place("apiary_stand", P);
    BlockPos hive = P.offset(2, 1, 0);
    k.hold("minecraft:glass_bottle", 1).use(P);
    assertEquals(msg("apiary_no_hive"), k.said());
    // Honey level 4 is not enough and level 5 asks for smoke; in no case is the bottle spent or
    // honey given.
    k.level.setBlock(hive, Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 4), 3);
    k.use(P);
    assertEquals(msg("apiary_wait"), k.said());
    k.level.setBlock(hive, Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5), 3);
    k.use(P);
    assertEquals(msg("apiary_smoke"), k.said());
    assertEquals(1, k.carried("minecraft:glass_bottle"));
    assertEquals(0, k.carried("minecraft:honey_bottle"));
  }

  @Test
  void harmlessMistakesAreRefusedWithoutLoss() {
    // Each station is paired with the message its empty-hand click gives; the bread box has none
    // to check.
    String[][] cases = {{"kitchen_counter", "ingredients"}, {"cutting_board", "ingredients"}, {"kitchen_stove", "fuel"},
        {"bread_oven", "oven_fuel"}, {"large_bread_oven", "oven_fuel"}, {"butter_churn", "ingredients"},
        {"cheese_press", "ingredients"}, {"dough_board", "ingredients"}, {"preserving_pot", "ingredients"},
        {"bread_box", null}};
    for (int i = 0; i < cases.length; i++) {
      BlockPos pos = P.offset(3 * i, 0, 0);
      assertTrue(k.place(cases[i][0], pos), cases[i][0]);
      // Shears fit no station, so each answers ingredients, leaves them in hand and stays empty.
      k.hold("minecraft:shears", 1).use(pos);
      assertEquals(msg("ingredients"), k.said(), cases[i][0]);
      assertTrue(k.hand().is(Kitchen.item("minecraft:shears")) && k.station(pos).isEmpty(), cases[i][0]);
      if (cases[i][1] == null)
        continue;
      // Cleared so that if the empty-hand click sent nothing, said() would return empty rather
      // than the shears message.
      k.player.overlayMessages.clear();
      k.player.getInventory().setSelectedItem(ItemStack.EMPTY);
      k.use(pos);
      assertEquals(msg(cases[i][1]), k.said(), cases[i][0]);
    }
  }
}
