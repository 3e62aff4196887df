// Stand-in for Fabric API's BiomeModifications: keeps each added feature with its biome selector.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    public static final List<Addition> ADDITIONS = new ArrayList<>();

    public record Addition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
                           ResourceKey<PlacedFeature> feature) {
    }

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
                                  ResourceKey<PlacedFeature> feature) {
        // Only recorded; Fabric applies it to matching biomes' generation.
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    /** The placed features added to the biome, in the order they were added. */
    public static List<ResourceKey<PlacedFeature>> featuresFor(ResourceKey<Biome> key, Biome biome) {
        BiomeSelectionContext context = new BiomeSelectionContext(key, biome);
        return ADDITIONS.stream().filter(addition -> addition.selector().test(context)).map(Addition::feature).toList();
    }
}
