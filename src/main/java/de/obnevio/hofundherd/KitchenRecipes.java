/*
 * Holds the fixed table of kitchen dishes and matches the items placed at a station against it.
 * Each recipe lists its ingredients as item id strings, a cooking method and a cook time, where a
 * cook time of 0 marks a cold dish. Matching ignores order, compares by item id only and counts
 * duplicates. So complete needs an exact multiset match, while canAdd accepts any partial set that
 * still fits some recipe.
 */
package de.obnevio.hofundherd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public final class KitchenRecipes {
  /**
   * id is also the path of the finished hofundherd item and the PREPARED key; cookTicks counts
   * game ticks.
   */
  public record Recipe(String id, List<String> ingredients, String method, int cookTicks) {
    /**
     * Only cookTicks decides; the method string is not checked.
     */
    public boolean hot() { return cookTicks > 0; }
  }

  /**
   * No list here has more than four items, the cap canAdd enforces. complete takes the first
   * matching entry, so an entry with the same ingredients as an earlier one would never match.
   */
  public static final List<Recipe> ALL = List.of(
      new Recipe("carrot_potato_soup", List.of("minecraft:bowl", "minecraft:carrot", "minecraft:potato", "minecraft:dried_kelp"), "simmer", 260),
      new Recipe("creamy_mushroom_soup", List.of("minecraft:bowl", "minecraft:brown_mushroom", "minecraft:red_mushroom", "minecraft:milk_bucket"), "simmer", 260),
      new Recipe("pumpkin_soup", List.of("minecraft:bowl", "minecraft:pumpkin", "minecraft:milk_bucket", "minecraft:sugar"), "simmer", 260),
      new Recipe("chicken_soup", List.of("minecraft:bowl", "minecraft:cooked_chicken", "minecraft:carrot", "minecraft:wheat"), "simmer", 260),
      new Recipe("fish_chowder", List.of("minecraft:bowl", "minecraft:cooked_cod", "minecraft:potato", "minecraft:milk_bucket"), "simmer", 260),
      new Recipe("rabbit_hotpot", List.of("minecraft:bowl", "minecraft:cooked_rabbit", "minecraft:carrot", "minecraft:potato"), "simmer", 260),
      new Recipe("beef_stew", List.of("minecraft:bowl", "minecraft:cooked_beef", "minecraft:potato", "minecraft:carrot"), "simmer", 260),
      new Recipe("vegetable_casserole", List.of("minecraft:baked_potato", "minecraft:beetroot", "minecraft:carrot", "minecraft:brown_mushroom"), "bake", 320),
      new Recipe("mushroom_omelette", List.of("minecraft:egg", "minecraft:brown_mushroom", "minecraft:milk_bucket"), "fry", 200),
      new Recipe("farmers_breakfast", List.of("minecraft:cooked_porkchop", "minecraft:egg", "minecraft:baked_potato"), "fry", 200),
      new Recipe("fish_pie", List.of("minecraft:cooked_cod", "minecraft:wheat", "minecraft:potato", "minecraft:egg"), "bake", 320),
      new Recipe("shepherds_pie", List.of("minecraft:cooked_mutton", "minecraft:potato", "minecraft:carrot", "minecraft:wheat"), "bake", 320),
      new Recipe("pumpkin_pancakes", List.of("minecraft:pumpkin", "minecraft:wheat", "minecraft:egg", "minecraft:milk_bucket"), "fry", 200),
      new Recipe("apple_pancakes", List.of("minecraft:apple", "minecraft:wheat", "minecraft:egg", "minecraft:milk_bucket"), "fry", 200),
      new Recipe("honey_bread", List.of("minecraft:bread", "minecraft:honey_bottle"), "cold", 0),
      new Recipe("berry_tart", List.of("minecraft:sweet_berries", "minecraft:wheat", "minecraft:sugar", "minecraft:egg"), "bake", 320),
      new Recipe("apple_pie", List.of("minecraft:apple", "minecraft:wheat", "minecraft:sugar", "minecraft:egg"), "bake", 320),
      new Recipe("chocolate_biscuit", List.of("minecraft:cocoa_beans", "minecraft:wheat", "minecraft:sugar"), "bake", 320),
      new Recipe("fruit_salad", List.of("minecraft:bowl", "minecraft:apple", "minecraft:sweet_berries", "minecraft:melon_slice"), "cold", 0),
      new Recipe("glazed_carrots", List.of("minecraft:carrot", "minecraft:honey_bottle", "minecraft:sugar"), "fry", 200),
      new Recipe("honey_cake", List.of("minecraft:honey_bottle", "minecraft:wheat", "minecraft:egg", "minecraft:milk_bucket"), "bake", 320),
      new Recipe("honey_cookies", List.of("minecraft:honey_bottle", "minecraft:wheat", "minecraft:egg", "minecraft:sugar"), "bake", 320),
      new Recipe("rustic_loaf", List.of("hofundherd:dough", "minecraft:wheat"), "bake", 320),
      new Recipe("butter_rolls", List.of("hofundherd:dough", "hofundherd:butter"), "bake", 320),
      new Recipe("cheese_bread", List.of("hofundherd:dough", "hofundherd:cheese"), "bake", 320),
      new Recipe("berry_pastry", List.of("hofundherd:dough", "hofundherd:berry_jam_jar"), "bake", 320),
      new Recipe("tomato_flatbread", List.of("hofundherd:dough", "hofundherd:tomato_sauce_jar", "hofundherd:cheese"), "bake", 320),
      new Recipe("grape_pastry", List.of("hofundherd:dough", "hofundherd:grape_jam_jar"), "bake", 320));

  private KitchenRecipes() {}

  /**
   * Stack counts are ignored, with one stack standing for one ingredient. No match, including an
   * empty list, gives null.
   */
  public static Recipe complete(List<ItemStack> stacks) {
    for (Recipe recipe : ALL) if (sameItems(stacks, recipe.ingredients())) return recipe;
    return null;
  }

  public static boolean canAdd(List<ItemStack> stacks, ItemStack candidate) {
    // Example: a hofundherd:dough stack plus a hofundherd:butter candidate form a subset of
    // butter_rolls, so the result is true. A second dough fits no recipe and gives false.
    if (candidate.isEmpty() || stacks.size() >= 4) return false;
    List<String> given = new ArrayList<>();
    for (ItemStack stack : stacks) given.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    given.add(BuiltInRegistries.ITEM.getKey(candidate.getItem()).toString());
    for (Recipe recipe : ALL) if (subset(given, recipe.ingredients())) return true;
    return false;
  }

  private static boolean sameItems(List<ItemStack> stacks, List<String> ingredients) {
    // The size check turns the subset test into equality, since a multiset contained in one of the
    // same size equals it.
    if (stacks.size() != ingredients.size()) return false;
    List<String> given = new ArrayList<>();
    for (ItemStack stack : stacks) given.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    return subset(given, ingredients);
  }

  /**
   * Counts each ingredient, then spends one count per given item; an item with no count left
   * fails. Example: [egg, egg] against apple_pie fails on the second egg.
   */
  private static boolean subset(List<String> given, List<String> ingredients) {
    Map<String, Integer> remaining = new HashMap<>();
    for (String ingredient : ingredients) remaining.merge(ingredient, 1, Integer::sum);
    for (String item : given) {
      int count = remaining.getOrDefault(item, 0);
      if (count == 0) return false;
      remaining.put(item, count - 1);
    }
    return true;
  }
}
