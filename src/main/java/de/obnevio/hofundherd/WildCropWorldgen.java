/*
 * Adds four hofundherd placed features (wild corn, tomato, cucumber and grape vine) to the vegetal
 * decoration step of every overworld biome with a base temperature of at least 0.15, except frozen
 * and deep frozen ocean.
 */
package de.obnevio.hofundherd;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class WildCropWorldgen {
    private WildCropWorldgen() {
    }

    /**
     * Only builds a key in the placed-feature registry under the hofundherd namespace; nothing is
     * looked up here.
     */
    private static ResourceKey<PlacedFeature> feature(String path) {
        return ResourceKey.create(Registries.PLACED_FEATURE,
                Identifier.fromNamespaceAndPath("hofundherd", path));
    }

    public static void register() {
        // All three conditions must hold, so an overworld biome with base temperature 0.1 is left
        // out, and so are both frozen oceans.
        Predicate<BiomeSelectionContext> overworld = BiomeSelectors.foundInOverworld()
                .and(context -> context.getBiome().getBaseTemperature() >= 0.15F)
                .and(BiomeSelectors.excludeByKey(Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN));
        // Each call adds one feature with the same biome selector and generation step.
        BiomeModifications.addFeature(overworld, GenerationStep.Decoration.VEGETAL_DECORATION, feature("wild_corn"));
        BiomeModifications.addFeature(overworld, GenerationStep.Decoration.VEGETAL_DECORATION, feature("wild_tomato"));
        BiomeModifications.addFeature(overworld, GenerationStep.Decoration.VEGETAL_DECORATION,
                feature("wild_cucumber"));
        BiomeModifications.addFeature(overworld, GenerationStep.Decoration.VEGETAL_DECORATION,
                feature("wild_grape_vine"));
    }
}
