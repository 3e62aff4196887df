// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // Fabric instead asks whether the biome can generate in the overworld.
        return context -> context.getBiome().dimension().equals("overworld");
    }

    @SafeVarargs
    public static Predicate<BiomeSelectionContext> excludeByKey(ResourceKey<Biome>... keys) {
        Set<ResourceKey<Biome>> excluded = Set.of(keys);
        return context -> !excluded.contains(context.getBiomeKey());
    }
}
