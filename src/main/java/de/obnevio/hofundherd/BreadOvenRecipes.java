/*
 * Decides what the bread oven makes from one input stack and for how many ticks. The DOUGH item
 * gives vanilla bread after 240 ticks. Otherwise, the PREPARED item of a "bake" recipe gives the
 * item registered under that recipe's id.
 */
package de.obnevio.hofundherd;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class BreadOvenRecipes {
  public record Baking(ItemStack result, int ticks) {}

  private BreadOvenRecipes() {}

  public static Baking find(ItemStack input) {
    if (input.isEmpty()) return null;
    if (input.is(HofUndHerd.DOUGH)) {
      return new Baking(new ItemStack(Items.BREAD), 240);
    }
    for (KitchenRecipes.Recipe recipe : KitchenRecipes.ALL) {
      if (recipe.method().equals("bake")
          && input.is(HofUndHerd.PREPARED.get(recipe.id()))) {
        return new Baking(
            new ItemStack(BuiltInRegistries.ITEM.getValue(
                Identifier.fromNamespaceAndPath("hofundherd", recipe.id()))),
            recipe.cookTicks());
      }
    }
    // Empty or unmatched input gives null.
    return null;
  }
}
