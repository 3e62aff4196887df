/*
 * Registers the mod's blocks, items, block entity type and creative tab with the game registries.
 * Most of the work happens while the class is being initialized, not in onInitialize. Static
 * fields and static blocks run top to bottom, and each calls a helper that builds properties,
 * registers a block and/or item under the mod namespace, and appends the result to the FOODS,
 * FURNITURE or FARMING list. Because of this textual order, several declarations depend on the
 * ones above them. onInitialize then hooks world generation and builds the tab from the three
 * lists.
 */
package de.obnevio.hofundherd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Fabric creates an instance of this entry point only after class initialization has run every
 * static field below, so every registration is finished by the time onInitialize is called.
 */
public final class HofUndHerd implements ModInitializer {
    /**
     * Namespace for every identifier built in this class. The creative tab's translation key
     * repeats this value as a literal instead of reading this constant.
     */
    public static final String MOD_ID = "hofundherd";

    /**
     * Dishes from food() followed by the three ingredients, in insertion order. Its first entry
     * supplies the tab icon.
     */
    private static final List<Item> FOODS = new ArrayList<>();
    /**
     * Block items of every furniture, wall decor and cookware block; these come first in the tab.
     */
    private static final List<Item> FURNITURE = new ArrayList<>();
    /**
     * Seed and produce items only. The crop blocks have no item of their own and appear in no
     * list.
     */
    private static final List<Item> FARMING = new ArrayList<>();
    /**
     * Blocks whose piece passes KitchenFurnitureBlock.isStation. KITCHEN_ENTITY reads this list
     * once when it is created, so a station added after that field would not be a valid host for
     * the block entity.
     */
    private static final List<Block> STATIONS = new ArrayList<>();
    /**
     * Maps a hot recipe's id to its prepared_ item. These items are not added to any tab list.
     */
    public static final Map<String, Item> PREPARED = new HashMap<>();

    static {
        // This static block runs before every other static initializer, so carrot_potato_soup ends
        // up as the first entry of FOODS. The arguments are name, nutrition, saturation modifier,
        // and whether the dish comes in a bowl.
        food("carrot_potato_soup", 8, 0.65F, true);
        food("creamy_mushroom_soup", 8, 0.7F, true);
        food("pumpkin_soup", 7, 0.65F, true);
        food("chicken_soup", 9, 0.75F, true);
        food("fish_chowder", 9, 0.75F, true);
        food("rabbit_hotpot", 10, 0.8F, true);
        food("beef_stew", 10, 0.8F, true);
        // From here on bowl is false, so these dishes stack to 64 and leave nothing behind when
        // eaten; fruit_salad is the one exception below.
        food("vegetable_casserole", 8, 0.7F, false);
        food("mushroom_omelette", 7, 0.7F, false);
        food("farmers_breakfast", 11, 0.8F, false);
        food("fish_pie", 10, 0.8F, false);
        food("shepherds_pie", 11, 0.8F, false);
        food("pumpkin_pancakes", 7, 0.65F, false);
        food("apple_pancakes", 7, 0.65F, false);
        food("honey_bread", 6, 0.6F, false);
        food("berry_tart", 6, 0.55F, false);
        food("apple_pie", 7, 0.6F, false);
        food("chocolate_biscuit", 5, 0.5F, false);
        // A bowl dish again: it stacks to 1 and gives a bowl back after it is eaten.
        food("fruit_salad", 6, 0.55F, true);
        food("glazed_carrots", 5, 0.55F, false);
        food("honey_cake", 8, 0.7F, false);
        food("honey_cookies", 6, 0.55F, false);
        food("rustic_loaf", 8, 0.65F, false);
        food("butter_rolls", 7, 0.65F, false);
        food("cheese_bread", 9, 0.7F, false);
        food("berry_pastry", 7, 0.6F, false);
        food("tomato_flatbread", 9, 0.7F, false);
        food("grape_pastry", 7, 0.6F, false);
        // Hot recipes get an extra "prepared_" item
        for (KitchenRecipes.Recipe recipe : KitchenRecipes.ALL) {
            // Cold recipes get no entry, so PREPARED.get returns null for their ids.
            if (recipe.hot()) {
                // The key is the plain recipe id, while the item's registry path carries the
                // prefix: an id x maps to the item hofundherd:prepared_x.
                PREPARED.put(recipe.id(), prepared(recipe.id()));
            }
        }
    }

    /**
     * Ingredients are added to FOODS after all the dishes, so they follow them in the tab.
     */
    public static final Item BUTTER = ingredient("butter", 2, 0.25F);
    public static final Item CHEESE = ingredient("cheese", 4, 0.4F);
    /**
     * With nutrition 0, ingredient() skips the food component, so dough cannot be eaten, yet it
     * still goes into FOODS.
     */
    public static final Item DOUGH = ingredient("dough", 0, 0.0F);

    /**
     * Each furniture call registers a block and its block item under the same name. A reused name
     * would ask the registry to register the same key twice.
     */
    public static final Block KITCHEN_COUNTER = furniture("kitchen_counter", KitchenFurnitureBlock.Piece.COUNTER, SoundType.WOOD);
    public static final Block KITCHEN_CABINET = furniture("kitchen_cabinet", KitchenFurnitureBlock.Piece.CABINET, SoundType.WOOD);
    /**
     * The stove and both ovens get a light level tied to their LIT state.
     */
    public static final Block KITCHEN_STOVE = furniture("kitchen_stove", KitchenFurnitureBlock.Piece.STOVE, SoundType.STONE);
    public static final Block BREAD_OVEN = furniture("bread_oven", KitchenFurnitureBlock.Piece.BREAD_OVEN, SoundType.STONE);
    public static final Block LARGE_BREAD_OVEN = furniture("large_bread_oven", KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN, SoundType.STONE);
    public static final Block KITCHEN_SINK = furniture("kitchen_sink", KitchenFurnitureBlock.Piece.SINK, SoundType.STONE);
    public static final Block KITCHEN_SHELF = furniture("kitchen_shelf", KitchenFurnitureBlock.Piece.SHELF, SoundType.WOOD);
    static {
        // Each theme registers nine more pieces, named theme_counter, theme_cabinet and so on.
        // Their blocks are held in no field of this class.
        registerKitchenSeries("spruce");
        registerKitchenSeries("birch");
        registerKitchenSeries("deepslate");
    }
    public static final Block DINING_TABLE = furniture("dining_table", KitchenFurnitureBlock.Piece.TABLE, SoundType.WOOD);
    public static final Block DINING_CHAIR = furniture("dining_chair", KitchenFurnitureBlock.Piece.CHAIR, SoundType.WOOD);
    public static final Block BREAD_BOX = furniture("bread_box", KitchenFurnitureBlock.Piece.BREAD_BOX, SoundType.WOOD);
    public static final Block CUTTING_BOARD = furniture("cutting_board", KitchenFurnitureBlock.Piece.CUTTING_BOARD, SoundType.WOOD);
    public static final Block SPICE_RACK = furniture("spice_rack", KitchenFurnitureBlock.Piece.SPICE_RACK, SoundType.WOOD);
    public static final Block APIARY_STAND = furniture("apiary_stand", KitchenFurnitureBlock.Piece.APIARY, SoundType.WOOD);
    public static final Block BUTTER_CHURN = furniture("butter_churn", KitchenFurnitureBlock.Piece.CHURN, SoundType.WOOD);
    public static final Block CHEESE_PRESS = furniture("cheese_press", KitchenFurnitureBlock.Piece.CHEESE_PRESS, SoundType.WOOD);
    public static final Block DOUGH_BOARD = furniture("dough_board", KitchenFurnitureBlock.Piece.DOUGH_BOARD, SoundType.WOOD);
    public static final Block PRESERVING_POT = furniture("preserving_pot", KitchenFurnitureBlock.Piece.PRESERVING_POT, SoundType.METAL);

    /**
     * Wall decor uses grass sound and passes false to the block; the cookware below uses metal
     * sound and passes true.
     */
    public static final Block DRIED_HERBS = wallDecor("dried_herbs");
    public static final Block WHEAT_BUNDLE = wallDecor("wheat_bundle");
    public static final Block BEETROOT_BUNDLE = wallDecor("beetroot_bundle");
    public static final Block CARROT_BUNDLE = wallDecor("carrot_bundle");
    public static final Block CORN_BUNDLE = wallDecor("corn_bundle");
    public static final Block GRAPE_BUNDLE = wallDecor("grape_bundle");
    public static final Block CUCUMBER_BUNDLE = wallDecor("cucumber_bundle");
    public static final Block GARLIC_BUNDLE = wallDecor("garlic_bundle");
    public static final Block ONION_BUNDLE = wallDecor("onion_bundle");
    public static final Block TOMATO_BUNDLE = wallDecor("tomato_bundle");
    public static final Block CHILI_BUNDLE = wallDecor("chili_bundle");
    public static final Block HERB_BUNDLE = wallDecor("herb_bundle");
    public static final Block BERRY_BUNDLE = wallDecor("berry_bundle");
    public static final Block IRON_PAN = wallCookware("iron_pan");
    public static final Block COPPER_PAN = wallCookware("copper_pan");
    public static final Block DEEP_PAN = wallCookware("deep_pan");
    public static final Block WOK = wallCookware("wok");
    public static final Block SAUCEPAN = wallCookware("saucepan");
    public static final Block STOCKPOT = wallCookware("stockpot");
    public static final Block COPPER_KETTLE = wallCookware("copper_kettle");
    public static final Block LIDDED_POT = wallCookware("lidded_pot");
    /**
     * Crates come in pairs per produce: the CRATE piece for the full crate and SMALL_CRATE for the
     * small one.
     */
    public static final Block CARROT_CRATE = furniture("carrot_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block CARROT_CRATE_SMALL = furniture("carrot_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block POTATO_CRATE = furniture("potato_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block POTATO_CRATE_SMALL = furniture("potato_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block APPLE_CRATE = furniture("apple_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block APPLE_CRATE_SMALL = furniture("apple_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block BEETROOT_CRATE = furniture("beetroot_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block BEETROOT_CRATE_SMALL = furniture("beetroot_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block TOMATO_CRATE = furniture("tomato_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block TOMATO_CRATE_SMALL = furniture("tomato_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block CUCUMBER_CRATE = furniture("cucumber_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block CUCUMBER_CRATE_SMALL = furniture("cucumber_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block CORN_CRATE = furniture("corn_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block CORN_CRATE_SMALL = furniture("corn_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);
    public static final Block GRAPE_CRATE = furniture("grape_crate", KitchenFurnitureBlock.Piece.CRATE, SoundType.WOOD);
    public static final Block GRAPE_CRATE_SMALL = furniture("grape_crate_small", KitchenFurnitureBlock.Piece.SMALL_CRATE, SoundType.WOOD);

    /**
     * All herb pots share one piece and stone sound and differ only in their registered name.
     */
    public static final Block BASIL_POT = furniture("basil_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block MINT_POT = furniture("mint_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block ROSEMARY_POT = furniture("rosemary_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block THYME_POT = furniture("thyme_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block PARSLEY_POT = furniture("parsley_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block LAVENDER_POT = furniture("lavender_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block SAGE_POT = furniture("sage_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block CHIVES_POT = furniture("chives_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block CHAMOMILE_POT = furniture("chamomile_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block CHILI_PLANT_POT = furniture("chili_plant_pot", KitchenFurnitureBlock.Piece.HERB_POT, SoundType.STONE);
    public static final Block VEGETABLE_BOWL = furniture("vegetable_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block GARDEN_SALAD_BOWL = furniture("garden_salad_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block ROOT_VEGETABLE_BOWL = furniture("root_vegetable_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block CORN_BOWL = furniture("corn_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block TOMATO_CUCUMBER_BOWL = furniture("tomato_cucumber_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block MUSHROOM_BOWL = furniture("mushroom_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block FRUIT_BOWL = furniture("fruit_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block BERRY_BOWL = furniture("berry_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    public static final Block HARVEST_BOWL = furniture("harvest_bowl", KitchenFurnitureBlock.Piece.BOWL, SoundType.WOOD);
    /**
     * This must be declared before every other jar, because furniture() reads EMPTY_JAR to set
     * their crafting remainder. While this line runs the field is still null.
     */
    public static final Block EMPTY_JAR = furniture("empty_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    /**
     * Each filled jar leaves an empty jar behind when it is used in crafting.
     */
    public static final Block HERB_JAR = furniture("herb_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    public static final Block BERRY_JAM_JAR = furniture("berry_jam_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    public static final Block HONEY_JAR = furniture("honey_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    public static final Block TOMATO_SAUCE_JAR = furniture("tomato_sauce_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    public static final Block PICKLE_JAR = furniture("pickle_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    public static final Block GRAPE_JAM_JAR = furniture("grape_jam_jar", KitchenFurnitureBlock.Piece.JAR, SoundType.GLASS);
    /**
     * Table decor is split into three pieces by size: TABLE_DECOR_TALL, TABLE_DECOR_MEDIUM and
     * TABLE_DECOR_SMALL.
     */
    public static final Block COPPER_CANDLESTICK = furniture("copper_candlestick", KitchenFurnitureBlock.Piece.TABLE_DECOR_TALL, SoundType.METAL);
    public static final Block TRIPLE_CANDELABRUM = furniture("triple_candelabrum", KitchenFurnitureBlock.Piece.TABLE_DECOR_TALL, SoundType.METAL);
    public static final Block WILDFLOWER_VASE = furniture("wildflower_vase", KitchenFurnitureBlock.Piece.TABLE_DECOR_TALL, SoundType.STONE);
    public static final Block LAVENDER_VASE = furniture("lavender_vase", KitchenFurnitureBlock.Piece.TABLE_DECOR_TALL, SoundType.STONE);
    public static final Block FOLDED_NAPKINS = furniture("folded_napkins", KitchenFurnitureBlock.Piece.TABLE_DECOR_SMALL, SoundType.WOOL);
    public static final Block SALT_SHAKER = furniture("salt_shaker", KitchenFurnitureBlock.Piece.TABLE_DECOR_SMALL, SoundType.GLASS);
    public static final Block PEPPER_MILL = furniture("pepper_mill", KitchenFurnitureBlock.Piece.TABLE_DECOR_MEDIUM, SoundType.WOOD);
    public static final Block OIL_BOTTLE = furniture("oil_bottle", KitchenFurnitureBlock.Piece.TABLE_DECOR_TALL, SoundType.GLASS);
    public static final Block CERAMIC_TEAPOT = furniture("ceramic_teapot", KitchenFurnitureBlock.Piece.TABLE_DECOR_MEDIUM, SoundType.STONE);
    public static final Block TEA_CUP = furniture("tea_cup", KitchenFurnitureBlock.Piece.TABLE_DECOR_SMALL, SoundType.STONE);
    public static final Block SUGAR_BOWL = furniture("sugar_bowl", KitchenFurnitureBlock.Piece.TABLE_DECOR_SMALL, SoundType.STONE);
    public static final Block TABLE_CENTERPIECE = furniture("table_centerpiece", KitchenFurnitureBlock.Piece.TABLE_DECOR_MEDIUM, SoundType.WOOD);
    /**
     * This is declared after all furniture fields and kitchen series, so Set.copyOf captures the
     * complete STATIONS list. The type is built with KitchenStationBlockEntity::new as its factory
     * and that fixed block set.
     */
    public static final BlockEntityType<KitchenStationBlockEntity> KITCHEN_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(MOD_ID, "kitchen_station"),
            new BlockEntityType<>(KitchenStationBlockEntity::new, Set.copyOf(STATIONS))
    );
    /**
     * The seed is passed as a supplier because CORN_SEEDS is still null here. The seed item needs
     * the finished crop block, so the crop is created first and reads the seed field lazily. The
     * other three crops follow the same pattern.
     */
    public static final Block CORN_CROP = crop("corn_crop", () -> HofUndHerd.CORN_SEEDS);
    public static final Item CORN_SEEDS = seed("corn_seeds", CORN_CROP);
    /**
     * Produce is always edible and goes into FARMING right after its seed.
     */
    public static final Item CORN = produce("corn", 3, 0.3F);
    public static final Block TOMATO_CROP = crop("tomato_crop", () -> HofUndHerd.TOMATO_SEEDS);
    public static final Item TOMATO_SEEDS = seed("tomato_seeds", TOMATO_CROP);
    public static final Item TOMATO = produce("tomato", 2, 0.25F);
    public static final Block CUCUMBER_CROP = crop("cucumber_crop", () -> HofUndHerd.CUCUMBER_SEEDS);
    public static final Item CUCUMBER_SEEDS = seed("cucumber_seeds", CUCUMBER_CROP);
    public static final Item CUCUMBER = produce("cucumber", 2, 0.25F);
    public static final Block GRAPE_VINE = crop("grape_vine", () -> HofUndHerd.GRAPE_CUTTING);
    public static final Item GRAPE_CUTTING = seed("grape_cutting", GRAPE_VINE);
    public static final Item GRAPES = produce("grapes", 2, 0.25F);
    /**
     * Wild crops register only a block: no item, no seed supplier and no tab entry.
     */
    public static final Block WILD_CORN = wildCrop("wild_corn");
    public static final Block WILD_TOMATO = wildCrop("wild_tomato");
    public static final Block WILD_CUCUMBER = wildCrop("wild_cucumber");
    public static final Block WILD_GRAPE_VINE = wildCrop("wild_grape_vine");

    /**
     * Shorthand for the non-cookware variant.
     */
    private static Block wallDecor(String name) {
        return wallDecor(name, false);
    }

    /**
     * Shorthand for the cookware variant: metal sound and the block flag set to true.
     */
    private static Block wallCookware(String name) {
        return wallDecor(name, true);
    }

    /**
     * Registers the block and its item under one id, adds the item to FURNITURE and returns the
     * block for the field. Strength 0.3 makes these break far faster than furniture, which uses
     * 2.0.
     */
    private static Block wallDecor(String name, boolean cookware) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Block block = Registry.register(
                BuiltInRegistries.BLOCK,
                blockKey,
                new WallHerbBundleBlock(
                        BlockBehaviour.Properties.of().setId(blockKey).strength(0.3F).sound(cookware ? SoundType.METAL : SoundType.GRASS).noOcclusion(),
                        cookware
                )
        );
        // Registry.register returns the item it was given, and that item is what goes into
        // FURNITURE.
        FURNITURE.add(Registry.register(
                BuiltInRegistries.ITEM,
                itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix())
        ));
        return block;
    }

    /**
     * Builds, registers and lists one furniture block plus its item. The piece decides the block
     * class, the light level, station membership and the crafting remainder.
     */
    private static Block furniture(String name, KitchenFurnitureBlock.Piece piece, SoundType sound) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of()
                .setId(blockKey)
                .strength(2.0F)
                .sound(sound)
                .noOcclusion();
        // For example, a lit stove emits light 12 and an unlit one 0. The lambda reads
        // KitchenStoveBlock.LIT for all three pieces, so the blocks built for them must carry that
        // property in their state.
        if (piece == KitchenFurnitureBlock.Piece.STOVE || piece == KitchenFurnitureBlock.Piece.BREAD_OVEN || piece == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN) {
            properties.lightLevel(state -> state.getValue(KitchenStoveBlock.LIT) ? 12 : 0);
        }
        // The chain takes the first test that matches, so order matters: a workshop piece gets
        // KitchenProcessingBlock even if isStation would also accept it. Only pieces matching no
        // test fall back to plain KitchenFurnitureBlock.
        Block block = Registry.register(
                BuiltInRegistries.BLOCK,
                blockKey,
                piece == KitchenFurnitureBlock.Piece.STOVE
                        ? new KitchenStoveBlock(properties)
                        : piece == KitchenFurnitureBlock.Piece.BREAD_OVEN
                        ? new BreadOvenBlock(properties)
                        : piece == KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN
                        ? new LargeBreadOvenBlock(properties)
                        : piece == KitchenFurnitureBlock.Piece.SINK
                        ? new KitchenSinkBlock(properties)
                        : piece == KitchenFurnitureBlock.Piece.APIARY
                        ? new KitchenApiaryBlock(properties)
                        : WorkshopRecipes.isWorkshop(piece)
                        ? new KitchenProcessingBlock(properties, piece)
                        : piece == KitchenFurnitureBlock.Piece.CUTTING_BOARD
                        ? new KitchenCuttingBoardBlock(properties)
                        : KitchenFurnitureBlock.isStation(piece)
                        ? new KitchenFunctionalBlock(properties, piece)
                        : new KitchenFurnitureBlock(properties, piece)
        );
        // This test is separate from the chain above, so a block of a specialised class still
        // joins STATIONS whenever isStation accepts its piece.
        if (KitchenFurnitureBlock.isStation(piece)) {
            STATIONS.add(block);
        }
        Item.Properties itemProperties = new Item.Properties().setId(itemKey).useBlockDescriptionPrefix();
        // The check compares the name rather than the piece, so the empty jar itself gets no
        // remainder. That also keeps it from reading EMPTY_JAR before that field is assigned.
        if (piece == KitchenFurnitureBlock.Piece.JAR && !name.equals("empty_jar")) {
            itemProperties.craftRemainder(EMPTY_JAR.asItem());
        }
        FURNITURE.add(Registry.register(
                BuiltInRegistries.ITEM,
                itemKey,
                new BlockItem(block, itemProperties)
        ));
        return block;
    }

    /**
     * Registers nine pieces for one theme, so the three themes add 27 blocks and items. The
     * returned blocks are discarded; ovens and other pieces outside this set are not part of a
     * series.
     */
    private static void registerKitchenSeries(String theme) {
        furniture(theme + "_counter", KitchenFurnitureBlock.Piece.COUNTER, SoundType.WOOD);
        furniture(theme + "_cabinet", KitchenFurnitureBlock.Piece.CABINET, SoundType.WOOD);
        // This goes through the STOVE branch, so a themed stove gets a KitchenStoveBlock and the
        // lit light level, just like KITCHEN_STOVE.
        furniture(theme + "_stove", KitchenFurnitureBlock.Piece.STOVE, SoundType.STONE);
        furniture(theme + "_sink", KitchenFurnitureBlock.Piece.SINK, SoundType.STONE);
        furniture(theme + "_shelf", KitchenFurnitureBlock.Piece.SHELF, SoundType.WOOD);
        furniture(theme + "_table", KitchenFurnitureBlock.Piece.TABLE, SoundType.WOOD);
        furniture(theme + "_chair", KitchenFurnitureBlock.Piece.CHAIR, SoundType.WOOD);
        furniture(theme + "_cutting_board", KitchenFurnitureBlock.Piece.CUTTING_BOARD, SoundType.WOOD);
        furniture(theme + "_bread_box", KitchenFurnitureBlock.Piece.BREAD_BOX, SoundType.WOOD);
    }

    /**
     * Crop blocks get no item here; their seed places them. randomTicks lets them receive random
     * ticks, which the wild crops do not get.
     */
    private static Block crop(String name, Supplier<? extends ItemLike> seed) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        return Registry.register(BuiltInRegistries.BLOCK, key, new FarmCropBlock(
                BlockBehaviour.Properties.of().setId(key).noCollision().noOcclusion().randomTicks().instabreak().sound(SoundType.CROP), seed
        ));
    }

    private static Block wildCrop(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        return Registry.register(BuiltInRegistries.BLOCK, key, new WildCropBlock(
                BlockBehaviour.Properties.of().setId(key).noCollision().noOcclusion().instabreak().sound(SoundType.CROP)
        ));
    }

    /**
     * The seed is a BlockItem for the crop, so using it places the crop block. Without
     * useBlockDescriptionPrefix it keeps its own item translation key.
     */
    private static Item seed(String name, Block crop) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item item = Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(crop, new Item.Properties().setId(key)));
        FARMING.add(item);
        return item;
    }

    /**
     * Registers hofundherd:prepared_ plus the food name as a plain item that stacks to 1, with no
     * food component.
     */
    private static Item prepared(String food) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, "prepared_" + food);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key).stacksTo(1)));
    }

    /**
     * Nutrition of 0 or less skips the food component, so the item cannot be eaten and the
     * saturation is ignored. The item is added to FOODS either way.
     */
    private static Item ingredient(String name, int nutrition, float saturation) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item.Properties properties = new Item.Properties().setId(key);
        if (nutrition > 0) {
            properties.food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
        }
        Item item = Registry.register(BuiltInRegistries.ITEM, key, new Item(properties));
        FOODS.add(item);
        return item;
    }

    /**
     * Unlike ingredient(), this always attaches a food component, and the item is listed under
     * FARMING.
     */
    private static Item produce(String name, int nutrition, float saturation) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item item = Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties()
                .setId(key)
                .food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build())));
        FARMING.add(item);
        return item;
    }

    /**
     * Registers a dish; for example, beef_stew gets nutrition 10 with saturation modifier 0.8. The
     * item is not returned, so it is kept only in FOODS and the registry.
     */
    private static void food(String name, int nutrition, float saturation, boolean bowl) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item.Properties properties = new Item.Properties().setId(key)
                .food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
        if (bowl) {
            // A bowl dish stacks to 1 and turns into a vanilla bowl after it is eaten.
            properties.stacksTo(1).usingConvertsTo(Items.BOWL);
        } else {
            properties.stacksTo(64);
        }
        FOODS.add(Registry.register(BuiltInRegistries.ITEM, key, new Item(properties)));
    }

    @Override
    public void onInitialize() {
        // World generation for the wild crops is hooked before the tab is built. Every block it
        // could refer to already exists, because static initialization has finished by now.
        WildCropWorldgen.register();
        // The key combines the creative tab registry's own key with the id hofundherd:main.
        ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(
                BuiltInRegistries.CREATIVE_MODE_TAB.key(),
                Identifier.fromNamespaceAndPath(MOD_ID, "main")
        );
        Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                tabKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("creativeTab.hofundherd.main"))
                        .icon(() -> new ItemStack(FOODS.getFirst()))
                        .displayItems((parameters, output) -> {
                            // Tab order is furniture and decor, then seeds and produce, then
                            // dishes and ingredients. Prepared items and crop blocks are in none
                            // of these lists and do not appear.
                            FURNITURE.forEach(output::accept);
                            FARMING.forEach(output::accept);
                            FOODS.forEach(output::accept);
                        })
                        .build()
        );
    }
}
