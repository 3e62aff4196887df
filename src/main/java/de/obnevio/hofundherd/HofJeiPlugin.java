/*
 * Feeds the mod's recipes into JEI. It declares seven recipe types, builds one category per type,
 * turns the kitchen and workshop recipe tables into HofJeiRecipe displays and names the blocks
 * that act as catalysts. Each kitchen recipe yields a preparation entry, and hot ones also get a
 * stove or oven entry whose input is the prepared item from that first step. Workshop recipes are
 * sorted by station into four lists. Item ids in the tables are "namespace:path" strings resolved
 * through the item registry.
 */
package de.obnevio.hofundherd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class HofJeiPlugin implements IModPlugin {
  /**
   * The same type constants tie each category to its recipes and catalysts, so all three
   * registrations must use the same one.
   */
  private static final IRecipeType<HofJeiRecipe> PREPARATION = type("preparation");
  private static final IRecipeType<HofJeiRecipe> STOVE = type("stove");
  private static final IRecipeType<HofJeiRecipe> BREAD_OVEN = type("bread_oven");
  private static final IRecipeType<HofJeiRecipe> CHURN = type("butter_churn");
  private static final IRecipeType<HofJeiRecipe> PRESS = type("cheese_press");
  private static final IRecipeType<HofJeiRecipe> DOUGH = type("dough_board");
  private static final IRecipeType<HofJeiRecipe> PRESERVING = type("preserving_pot");

  private static IRecipeType<HofJeiRecipe> type(String name) {
    return IRecipeType.create("hofundherd", name, HofJeiRecipe.class);
  }

  @Override
  public Identifier getPluginUid() {
    return Identifier.fromNamespaceAndPath("hofundherd", "jei_plugin");
  }

  @Override
  public void registerCategories(IRecipeCategoryRegistration registration) {
    var gui = registration.getJeiHelpers().getGuiHelper();
    // Only the stove and bread oven pass stove=true, which gives them a fuel slot and a single
    // input position.
    registration.addRecipeCategories(
        new HofJeiCategory(PREPARATION, "jei.hofundherd.preparation", HofUndHerd.CUTTING_BOARD, gui, false),
        new HofJeiCategory(STOVE, "jei.hofundherd.stove", HofUndHerd.KITCHEN_STOVE, gui, true),
        new HofJeiCategory(BREAD_OVEN, "jei.hofundherd.bread_oven", HofUndHerd.BREAD_OVEN, gui, true),
        new HofJeiCategory(CHURN, "jei.hofundherd.churn", HofUndHerd.BUTTER_CHURN, gui, false),
        new HofJeiCategory(PRESS, "jei.hofundherd.press", HofUndHerd.CHEESE_PRESS, gui, false),
        new HofJeiCategory(DOUGH, "jei.hofundherd.dough", HofUndHerd.DOUGH_BOARD, gui, false),
        new HofJeiCategory(PRESERVING, "jei.hofundherd.preserving", HofUndHerd.PRESERVING_POT, gui, false));
  }

  @Override
  public void registerRecipes(IRecipeRegistration registration) {
    List<HofJeiRecipe> prep = new ArrayList<>();
    List<HofJeiRecipe> stove = new ArrayList<>();
    List<HofJeiRecipe> oven = new ArrayList<>();
    // Dough to bread is not in KitchenRecipes, so it is added by hand; 12 is the 240 ticks in
    // BreadOvenRecipes divided by 20.
    oven.add(new HofJeiRecipe(id("oven/bread"), List.of(new ItemStack(HofUndHerd.DOUGH)),
        new ItemStack(Items.BREAD), List.of(), "jei.hofundherd.instruction.oven", 12));
    for (KitchenRecipes.Recipe r : KitchenRecipes.ALL) {
      var inputs = r.ingredients().stream().map(HofJeiPlugin::stack).toList();
      var returned = returnedContainers(r.ingredients());
      // Hot dishes show their PREPARED intermediate as the preparation result; cold dishes go
      // straight to the finished item of the same id.
      var prepared = r.hot()
          ? new ItemStack(HofUndHerd.PREPARED.get(r.id()))
          : stack("hofundherd:" + r.id());
      prep.add(new HofJeiRecipe(id("prep/" + r.id()), inputs, prepared, returned,
          "jei.hofundherd.instruction.prep", 5));
      // Bake dishes go to the oven list and the rest to the stove list, with key instruction.oven
      // or instruction.<method>, e.g. instruction.simmer. The value is whole seconds: 260/20 = 13
      // or 320/20 = 16.
      if (r.hot()) {
        (r.method().equals("bake") ? oven : stove).add(new HofJeiRecipe(
            id((r.method().equals("bake") ? "oven/" : "stove/") + r.id()), List.of(prepared),
            stack("hofundherd:" + r.id()), List.of(),
            r.method().equals("bake") ? "jei.hofundherd.instruction.oven"
                : "jei.hofundherd.instruction." + r.method(),
            r.cookTicks() / 20));
      }
    }
    registration.addRecipes(PREPARATION, prep);
    registration.addRecipes(STOVE, stove);
    registration.addRecipes(BREAD_OVEN, oven);

    List<HofJeiRecipe> churn = new ArrayList<>();
    List<HofJeiRecipe> press = new ArrayList<>();
    List<HofJeiRecipe> dough = new ArrayList<>();
    List<HofJeiRecipe> preserving = new ArrayList<>();
    for (WorkshopRecipes.Recipe r : WorkshopRecipes.ALL) {
      // CHEESE_PRESS becomes cheese_press, and the display id appends the result path after its
      // colon, giving cheese_press/<path>.
      String station = r.station().name().toLowerCase(Locale.ROOT);
      // A positive click count is shown as clicks; otherwise the wait ticks are shown as whole
      // seconds.
      int clicks = WorkshopRecipes.manualActions(r.station());
      var display = new HofJeiRecipe(id(station + "/" + r.result().split(":", 2)[1]),
          r.ingredients().stream().map(HofJeiPlugin::stack).toList(),
          stack(r.result()).copyWithCount(r.count()), returnedContainers(r.ingredients()),
          clicks > 0 ? "jei.hofundherd.instruction.clicks" : "jei.hofundherd.instruction.wait",
          clicks > 0 ? clicks : r.ticks() / 20);
      switch (r.station()) {
        case CHURN -> churn.add(display);
        case CHEESE_PRESS -> press.add(display);
        case DOUGH_BOARD -> dough.add(display);
        case PRESERVING_POT -> preserving.add(display);
        // Any station outside these four aborts registration with an IllegalStateException.
        default -> throw new IllegalStateException("Unknown workshop " + r.station());
      }
    }
    registration.addRecipes(CHURN, churn);
    registration.addRecipes(PRESS, press);
    registration.addRecipes(DOUGH, dough);
    registration.addRecipes(PRESERVING, preserving);
  }

  @Override
  public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
    registration.addCraftingStation(PREPARATION,
        HofUndHerd.KITCHEN_COUNTER, HofUndHerd.CUTTING_BOARD);
    registration.addCraftingStation(STOVE, HofUndHerd.KITCHEN_STOVE);
    registration.addCraftingStation(BREAD_OVEN, HofUndHerd.BREAD_OVEN, HofUndHerd.LARGE_BREAD_OVEN);
    // Themed variants are looked up by name, e.g. spruce_counter, spruce_cutting_board and
    // spruce_stove.
    for (String theme : List.of("spruce", "birch", "deepslate")) {
      registration.addCraftingStation(PREPARATION,
          block(theme + "_counter"), block(theme + "_cutting_board"));
      registration.addCraftingStation(STOVE, block(theme + "_stove"));
    }
    registration.addCraftingStation(CHURN, HofUndHerd.BUTTER_CHURN);
    registration.addCraftingStation(PRESS, HofUndHerd.CHEESE_PRESS);
    registration.addCraftingStation(DOUGH, HofUndHerd.DOUGH_BOARD);
    registration.addCraftingStation(PRESERVING, HofUndHerd.PRESERVING_POT);
  }

  private static Block block(String name) {
    return BuiltInRegistries.BLOCK.getValue(id(name));
  }

  private static Identifier id(String path) {
    return Identifier.fromNamespaceAndPath("hofundherd", path);
  }

  /**
   * Splits at the first colon only, so the id must contain one: minecraft:milk_bucket gives
   * namespace minecraft and path milk_bucket.
   */
  private static ItemStack stack(String fullId) {
    String[] parts = fullId.split(":", 2);
    Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(parts[0], parts[1]));
    return new ItemStack(item);
  }

  /**
   * Yields one leftover per matching ingredient, in ingredient order. A milk or water bucket gives
   * a bucket, a honey bottle gives a glass bottle, and any other hofundherd item ending in _jar
   * gives an empty jar. Example: honey_cake returns a glass bottle, then a bucket.
   */
  private static List<ItemStack> returnedContainers(List<String> ingredients) {
    List<ItemStack> returned = new ArrayList<>();
    for (String ingredient : ingredients) {
      if (ingredient.equals("minecraft:milk_bucket") || ingredient.equals("minecraft:water_bucket")) {
        returned.add(new ItemStack(Items.BUCKET));
      } else if (ingredient.equals("minecraft:honey_bottle")) {
        returned.add(new ItemStack(Items.GLASS_BOTTLE));
      } else if (ingredient.startsWith("hofundherd:") && ingredient.endsWith("_jar")
          && !ingredient.equals("hofundherd:empty_jar")) {
        returned.add(new ItemStack(HofUndHerd.EMPTY_JAR.asItem()));
      }
    }
    return List.copyOf(returned);
  }
}
