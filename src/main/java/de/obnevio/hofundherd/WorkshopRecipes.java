/*
 * Holds a fixed recipe table for the four workshop stations, along with checks on a station's
 * loaded items. canAdd decides whether one more item may go in, and complete finds the recipe the
 * items now match exactly. Both rely on subset, an order-free multiset check of item registry ids
 * against a recipe's ingredient list. manualActions gives a per-station count that is 0 for the
 * preserving pot.
 */
package de.obnevio.hofundherd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public final class WorkshopRecipes {
    /**
     * Ingredients are item registry id strings, and a repeated id means that many are needed.
     * count is how many result items are made and ticks is a duration in game ticks.
     */
    public record Recipe(KitchenFurnitureBlock.Piece station, List<String> ingredients, String result, int count, int ticks) {
    }

    /**
     * Table order matters, because complete and canAdd stop at the first match. Every preserving
     * pot recipe begins with empty_jar, so a lone jar is accepted before the filling is chosen.
     */
    public static final List<Recipe> ALL = List.of(
            new Recipe(KitchenFurnitureBlock.Piece.CHURN, List.of("minecraft:milk_bucket"), "hofundherd:butter", 2, 240),
            new Recipe(KitchenFurnitureBlock.Piece.CHEESE_PRESS, List.of("minecraft:milk_bucket"), "hofundherd:cheese", 2, 400),
            new Recipe(KitchenFurnitureBlock.Piece.DOUGH_BOARD, List.of("minecraft:wheat", "minecraft:wheat", "minecraft:water_bucket"), "hofundherd:dough", 2, 240),
            new Recipe(KitchenFurnitureBlock.Piece.PRESERVING_POT, List.of("hofundherd:empty_jar", "minecraft:sweet_berries", "minecraft:sugar"), "hofundherd:berry_jam_jar", 1, 300),
            new Recipe(KitchenFurnitureBlock.Piece.PRESERVING_POT, List.of("hofundherd:empty_jar", "hofundherd:tomato", "minecraft:sugar"), "hofundherd:tomato_sauce_jar", 1, 300),
            new Recipe(KitchenFurnitureBlock.Piece.PRESERVING_POT, List.of("hofundherd:empty_jar", "hofundherd:cucumber", "minecraft:sugar"), "hofundherd:pickle_jar", 1, 300),
            new Recipe(KitchenFurnitureBlock.Piece.PRESERVING_POT, List.of("hofundherd:empty_jar", "hofundherd:grapes", "minecraft:sugar"), "hofundherd:grape_jam_jar", 1, 300),
            new Recipe(KitchenFurnitureBlock.Piece.PRESERVING_POT, List.of("hofundherd:empty_jar", "minecraft:honey_bottle"), "hofundherd:honey_jar", 1, 220),
            new Recipe(KitchenFurnitureBlock.Piece.PRESERVING_POT, List.of("hofundherd:empty_jar", "minecraft:fern"), "hofundherd:herb_jar", 1, 220));

    private WorkshopRecipes() {
    }

    public static boolean isWorkshop(KitchenFurnitureBlock.Piece station) {
        return station == KitchenFurnitureBlock.Piece.CHURN || station == KitchenFurnitureBlock.Piece.CHEESE_PRESS
                || station == KitchenFurnitureBlock.Piece.DOUGH_BOARD
                || station == KitchenFurnitureBlock.Piece.PRESERVING_POT;
    }

    /**
     * The preserving pot and any non-workshop piece give 0.
     */
    public static int manualActions(KitchenFurnitureBlock.Piece station) {
        return switch (station) {
            case CHURN -> 8;
            case DOUGH_BOARD -> 7;
            case CHEESE_PRESS -> 6;
            default -> 0;
        };
    }

    /**
     * Equal sizes plus subset means an exact multiset match, so wheat, water_bucket, wheat matches
     * the dough recipe in any order. Returns null when no recipe fits.
     */
    public static Recipe complete(KitchenFurnitureBlock.Piece station, List<ItemStack> stacks) {
        for (Recipe recipe : ALL) {
            if (recipe.station() == station && stacks.size() == recipe.ingredients().size()
                    && subset(stacks, recipe.ingredients())) {
                return recipe;
            }
        }
        return null;
    }

    public static boolean canAdd(KitchenFurnitureBlock.Piece station, List<ItemStack> stacks, ItemStack candidate) {
        // An empty candidate is refused, and so is any addition once three items are held, three
        // being the longest ingredient list.
        if (candidate.isEmpty() || stacks.size() >= 3) {
            return false;
        }
        List<ItemStack> next = new ArrayList<>(stacks);
        next.add(candidate);
        for (Recipe recipe : ALL) {
            // Accepts when the extended list still fits inside some recipe. On the dough board a
            // second wheat fits, but a third fails because the needed wheat count is already 0.
            if (recipe.station() == station && next.size() <= recipe.ingredients().size()
                    && subset(next, recipe.ingredients())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts each ingredient id, then uses one per stack, so every stack counts as a single item
     * whatever its size. An empty stack list returns true.
     */
    private static boolean subset(List<ItemStack> stacks, List<String> ingredients) {
        Map<String, Integer> needed = new HashMap<>();
        for (String ingredient : ingredients) {
            needed.merge(ingredient, 1, Integer::sum);
        }
        for (ItemStack stack : stacks) {
            String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
            int count = needed.getOrDefault(id, 0);
            if (count == 0) {
                return false;
            }
            needed.put(id, count - 1);
        }
        return true;
    }
}
