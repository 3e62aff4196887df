/*
 * One JEI display: inputs, result, leftover containers, and an instruction key with its value.
 */
package de.obnevio.hofundherd;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record HofJeiRecipe(
    Identifier id,
    List<ItemStack> inputs,
    ItemStack result,
    List<ItemStack> returned,
    String instruction,
    int value) {}
