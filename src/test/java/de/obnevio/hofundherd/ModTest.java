/*
 * End-to-end checks of the mod through the Kitchen harness: registries and creative-tab order,
 * worldgen features per biome, station save, load and sync, drops on removal, render positions,
 * the JEI plugin's categories, crop growth, and facing rules for furniture and wall pieces. Each
 * test gets a fresh Kitchen, places blocks and clicks them as a player would, then reads back
 * world state, recorded draw calls or recorded JEI registrations.
 */
package de.obnevio.hofundherd;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.client.renderer.SubmitNodeCollector.Drawn;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import org.junit.jupiter.api.Test;
import standin.ClientRender;
import standin.JeiRecorder;

class ModTest {
  static final BlockPos P = new BlockPos(0, 64, 0);
  /**
   * JUnit builds a new instance per test, so every test starts with its own world and inventory.
   */
  final Kitchen k = new Kitchen();

  static Identifier id(String path) {
    return Identifier.fromNamespaceAndPath("hofundherd", path);
  }

  /**
   * Path only, so assertions compare names like beef_stew without a namespace.
   */
  static String key(ItemStack stack) {
    return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
  }

  @Test
  void modLoadRegistersItemsStationsAndTab() {
    for (String item : List.of("beef_stew", "butter", "kitchen_counter", "dried_herbs", "corn_seeds", "corn", "prepared_beef_stew", "prepared_apple_pie"))
      assertTrue(BuiltInRegistries.ITEM.containsKey(id(item)), item);
    for (String block : List.of("kitchen_counter", "dried_herbs", "corn_crop", "wild_corn"))
      assertTrue(BuiltInRegistries.BLOCK.containsKey(id(block)), block);
    assertFalse(BuiltInRegistries.ITEM.containsKey(id("prepared_honey_bread")), "cold recipe has no prepared item");
    assertEquals(HofUndHerd.KITCHEN_COUNTER, ((BlockItem) Kitchen.item("kitchen_counter")).getBlock());
    assertEquals(HofUndHerd.CORN_CROP, ((BlockItem) HofUndHerd.CORN_SEEDS).getBlock());
    assertEquals(HofUndHerd.KITCHEN_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("kitchen_station")));
    // Variants such as spruce_stove and the preserving pot share the one station entity type; a
    // chair does not.
    assertTrue(HofUndHerd.KITCHEN_ENTITY.isValid(BuiltInRegistries.BLOCK.getValue(id("spruce_stove")).defaultBlockState()));
    assertTrue(HofUndHerd.KITCHEN_ENTITY.isValid(HofUndHerd.PRESERVING_POT.defaultBlockState()));
    assertFalse(HofUndHerd.KITCHEN_ENTITY.isValid(HofUndHerd.DINING_CHAIR.defaultBlockState()));
    List<String> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("main")).getDisplayItems().stream()
        .map(ModTest::key).toList();
    // Tab order: the counter first, table_centerpiece before the seeds, grapes before the soup,
    // and dough last.
    assertTrue(tab.indexOf("kitchen_counter") == 0 && tab.indexOf("table_centerpiece") < tab.indexOf("corn_seeds")
        && tab.indexOf("grapes") < tab.indexOf("carrot_potato_soup") && tab.indexOf("dough") == tab.size() - 1, tab::toString);
    // prepared_ and wild_ items exist as registry entries but never appear in the tab.
    assertTrue(tab.contains("dried_herbs") && tab.contains("butter") && tab.stream().noneMatch(i -> i.startsWith("prepared_") || i.startsWith("wild_")));
  }

  @Test
  void worldgenAddsFourFeaturesToWarmOverworldBiomes() {
    List<String> four = List.of("wild_corn", "wild_tomato", "wild_cucumber", "wild_grape_vine");
    // Maps each known biome's path to how many features the mod added to it.
    Map<String, Integer> counts = Biomes.KNOWN.entrySet().stream().collect(Collectors.toMap(
        e -> e.getKey().location().getPath(), e -> BiomeModifications.featuresFor(e.getKey(), e.getValue()).size()));
    // Plains gets exactly the four features in this order, namespace stripped.
    assertEquals(four, BiomeModifications.featuresFor(Biomes.PLAINS, Biomes.KNOWN.get(Biomes.PLAINS)).stream()
        .map(f -> f.location().toString().replace("hofundherd:", "")).toList());
    for (String biome : List.of("taiga", "windswept_hills", "ocean", "desert"))
      assertEquals(4, counts.get(biome), biome);
    for (String biome : List.of("snowy_plains", "frozen_ocean", "deep_frozen_ocean", "nether_wastes", "the_end"))
      assertEquals(0, counts.get(biome), biome);
    // Each feature needs both a placed and a configured JSON resource on the classpath.
    for (String name : four)
      for (String kind : List.of("placed_feature", "configured_feature"))
        assertNotNull(HofUndHerd.class.getResource("/data/hofundherd/worldgen/" + kind + "/" + name + ".json"), kind + " " + name);
  }

  @Test
  void stationSavesLoadsAndSyncs() {
    k.place("kitchen_stove", P);
    // Coal first so the stove is lit; the click at (0.25, 0.25) puts the stew in slot 0, which is
    // read at the end.
    k.hold(Items.COAL, 1).use(P);
    k.hold("prepared_beef_stew", 1).use(P, 0.25, 0.25);
    k.tick(100);
    var tag = k.station(P).saveWithoutMetadata(k.level.registryAccess());
    // The client update packet carries the same tag as a full save.
    assertEquals(tag.toString(), k.station(P).getUpdatePacket().tag().toString());
    Kitchen other = new Kitchen();
    BlockState state = k.level.getBlockState(P);
    other.level.setBlock(P, state, 3);
    // Loading into a fresh entity in another world and saving again must reproduce the tag
    // exactly.
    var copy = new KitchenStationBlockEntity(P, state);
    copy.loadWithComponents(new ValueInput(tag));
    other.level.setBlockEntity(copy);
    assertEquals(tag.toString(), copy.saveWithoutMetadata(null).toString());
    // The stew stays prepared for 159 ticks in the copy and turns on the 160th, which pins the
    // cook progress the tag carried over.
    other.tick(159);
    assertEquals("prepared_beef_stew", key(copy.getItem(0)));
    other.tick(1);
    assertEquals("beef_stew", key(copy.getItem(0)));
  }

  @Test
  void removedStationDropsItsContents() {
    k.place("kitchen_counter", P);
    k.hold(Items.BOWL, 1).use(P);
    k.hold("minecraft:carrot", 1).use(P);
    // Replacing the station with air removes it; contents drop in slot order, bowl then carrot.
    k.level.setBlock(P, Blocks.AIR.defaultBlockState(), 3);
    assertEquals(List.of("bowl", "carrot"), k.level.drops.stream().map(d -> key(d.stack())).toList());
  }

  /**
   * Compares the i-th recorded draw call's position and scale to within 1e-4.
   */
  static void drawn(KitchenStationBlockEntity station, int i, double x, double y, double z, float scale) {
    Drawn d = ClientRender.draw(station).get(i);
    assertArrayEquals(new double[] {x, y, z, scale}, new double[] {d.x(), d.y(), d.z(), d.scale()}, 1e-4, d::toString);
  }

  @Test
  void rendererDrawsItemsAtCodedPlaces() {
    // Extra lift for food items, added to the expected heights below.
    double food = 0.012;
    BlockPos board = P.offset(2, 0, 0), stove = P.offset(4, 0, 0), table = P.offset(6, 0, 0);
    BlockPos north = P.offset(8, 0, 0), east = P.offset(10, 0, 0);
    k.place("kitchen_counter", P);
    k.hold(Items.BOWL, 1).use(P);
    // A lone bowl sits centred just above the counter top.
    drawn(k.station(P), 0, 0.5, 1.02, 0.5, 0.42F);
    k.hold("minecraft:carrot", 1).use(P);
    // The second item moves to (11/16, 5/16) and shrinks to 0.29.
    drawn(k.station(P), 1, 0.6875, 1.02, 0.3125, 0.29F);
    k.place("cutting_board", board);
    k.hold("minecraft:bread", 1).use(board);
    drawn(k.station(board), 0, 0.5, 0.21, 0.5, 0.42F);
    k.place("kitchen_stove", stove);
    k.hold("prepared_beef_stew", 1).use(stove, 0.25, 0.25);
    // Height 1.02 + 0.8 * 0.35 * 0.39375 + 0.012 = 1.14225; the corner click at (0.25, 0.25) lands
    // the stew at (0.3125, 0.3125).
    drawn(k.station(stove), 0, 0.3125, 1.02 + 0.8 * 0.35 * 0.39375 + food, 0.3125, 0.35F);
    k.place("dining_table", table);
    k.hold("minecraft:carrot", 1).use(table, 0.75, 0.75);
    // One click on a table draws just one item, in the clicked quarter.
    assertEquals(1, ClientRender.draw(k.station(table)).size());
    drawn(k.station(table), 0, 0.6875, 1.02, 0.6875, 0.32F);
    k.player.setYRot(0F); // looking south: the front faces north
    k.place("bread_oven", north);
    k.player.setYRot(90F); // looking west: the front faces east
    k.place("bread_oven", east);
    assertEquals(Direction.EAST, k.level.getBlockState(east).getValue(KitchenFurnitureBlock.FACING));
    // 0.39 + 0.8 * 0.34 * 0.39375 + 0.012 = 0.5091, the dough height in either oven.
    double y = 0.39 + 0.8 * 0.34 * 0.39375 + food;
    k.hold("dough", 2).use(north);
    // The second dough from the same held stack goes into the east oven.
    k.use(east);
    // Both ovens shift the dough 0.02 toward their back: +z for the north-facing one, -x for the
    // east-facing one.
    drawn(k.station(north), 0, 0.5, y, 0.52, 0.34F);
    drawn(k.station(east), 0, 0.48, y, 0.5, 0.34F);
  }

  @Test
  void jeiPluginRegistersCategoriesRecipesAndCatalysts() {
    JeiRecorder jei = new JeiRecorder();
    HofJeiPlugin plugin = new HofJeiPlugin();
    plugin.registerCategories(jei);
    plugin.registerRecipes(jei);
    plugin.registerRecipeCatalysts(jei);
    Map<String, JeiRecorder.Category> byPath = jei.categories().stream()
        .collect(Collectors.toMap(c -> c.uid().replace("hofundherd:", ""), c -> c));
    // Expected sizes come from the recipe tables: the stove shows hot recipes that are not baked,
    // the bread oven every bake recipe plus one more.
    long bake = KitchenRecipes.ALL.stream().filter(r -> r.method().equals("bake")).count();
    long hot = KitchenRecipes.ALL.stream().filter(KitchenRecipes.Recipe::hot).count();
    long jars = WorkshopRecipes.ALL.stream().filter(r -> r.station() == KitchenFurnitureBlock.Piece.PRESERVING_POT).count();
    assertEquals(7, byPath.size());
    assertEquals(Map.of("preparation", (long) KitchenRecipes.ALL.size(), "stove", hot - bake, "bread_oven", bake + 1,
        "butter_churn", 1L, "cheese_press", 1L, "dough_board", 1L, "preserving_pot", jars),
        byPath.values().stream().collect(Collectors.toMap(c -> c.uid().replace("hofundherd:", ""), c -> (long) c.recipes())));
    assertEquals("Kitchen Stove", byPath.get("stove").title());
    assertTrue(byPath.get("stove").catalysts().containsAll(List.of("hofundherd:kitchen_stove", "hofundherd:spruce_stove",
        "hofundherd:birch_stove", "hofundherd:deepslate_stove")));
    assertTrue(byPath.get("bread_oven").catalysts().contains("hofundherd:large_bread_oven"));
    assertTrue(byPath.get("preparation").catalysts().contains("hofundherd:birch_cutting_board"));
    // The stove's fuel slot at (30, 18) lists coal, charcoal and any planks.
    assertTrue(jei.layout("stove", jei.recipes("stove").get(0))
        .contains("input (30,18): minecraft:coal | minecraft:charcoal | #minecraft:planks"));
    List<String> oven = jei.layout("bread_oven", jei.recipes("bread_oven").get(0));
    // The oven's first recipe takes logs or planks as fuel and yields one bread.
    assertTrue(oven.containsAll(List.of("input (30,18): #minecraft:logs | #minecraft:planks",
        "output (103,18): 1 minecraft:bread")), oven::toString);
  }

  @Test
  void seedsPlaceCropsThatGrowAndPickAsSeeds() {
    BlockPos crop = P.relative(Direction.UP);
    k.level.setBlock(P, Blocks.DIRT.defaultBlockState(), 3);
    // Seeds refuse plain dirt and need farmland below.
    assertFalse(k.place("corn_seeds", crop));
    k.level.setBlock(P, Blocks.FARMLAND.defaultBlockState(), 3);
    assertTrue(k.place("corn_seeds", crop));
    Level level = k.level;
    // Random ticks until the crop stops random ticking, which vanilla crops do at full age; the
    // 1000 cap ends the loop if it never does.
    for (int i = 0; i < 1000 && level.getBlockState(crop).isRandomlyTicking(); i++)
      level.getBlockState(crop).randomTick(level, crop, level.random);
    BlockState grown = level.getBlockState(crop);
    assertTrue(grown.is(HofUndHerd.CORN_CROP));
    assertEquals(7, grown.getValue(CropBlock.AGE));
    // Pick-block on the grown crop gives the seeds, not the harvest.
    assertEquals(HofUndHerd.CORN_SEEDS, grown.getBlock().getCloneItemStack(level, crop, grown, false).getItem());
  }

  @Test
  void furnitureFacesPlayerAndWallPiecesHangOnClickedFace() {
    Direction[] front = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    for (int i = 0; i < 4; i++) {
      BlockPos pos = P.offset(i * 2, 0, 0);
      // Yaw 0, 90, 180, 270 looks south, west, north, east, so the counter's front faces north,
      // east, south, west.
      k.player.setYRot(i * 90F);
      assertTrue(k.place("kitchen_counter", pos));
      assertEquals(front[i], k.level.getBlockState(pos).getValue(KitchenFurnitureBlock.FACING));
      // The herb bundle two blocks up is placed by clicking the wall face front[i] and takes that
      // face as its FACING.
      assertTrue(k.place("dried_herbs", pos.offset(0, 2, 0), front[i]));
      assertEquals(front[i], k.level.getBlockState(pos.offset(0, 2, 0)).getValue(WallHerbBundleBlock.FACING));
    }
    // A click on a top face is refused and leaves air.
    assertFalse(k.place("dried_herbs", P.offset(0, 4, 0), Direction.UP));
    assertTrue(k.level.getBlockState(P.offset(0, 4, 0)).isAir());
    // A honey jar leaves an empty jar behind in crafting; the empty jar leaves nothing.
    assertEquals(HofUndHerd.EMPTY_JAR.asItem(), Kitchen.item("honey_jar").getCraftingRemainder().getItem());
    assertTrue(Kitchen.item("empty_jar").getCraftingRemainder().isEmpty());
  }
}
