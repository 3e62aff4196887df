// Stand-in for Minecraft's biome keys, with a small table of vanilla biomes and their temperatures.
package net.minecraft.world.level.biome;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    /**
     * Minecraft's Biomes holds only keys with the biome data in a registry; this map of dimension
     * and temperature takes that registry's place.
     */
    public static final Map<ResourceKey<Biome>, Biome> KNOWN = new LinkedHashMap<>();
    public static final ResourceKey<Biome> PLAINS = biome("plains", "overworld", 0.8F);
    public static final ResourceKey<Biome> FOREST = biome("forest", "overworld", 0.7F);
    public static final ResourceKey<Biome> DESERT = biome("desert", "overworld", 2.0F);
    public static final ResourceKey<Biome> TAIGA = biome("taiga", "overworld", 0.25F);
    public static final ResourceKey<Biome> WINDSWEPT_HILLS = biome("windswept_hills", "overworld", 0.2F);
    public static final ResourceKey<Biome> SNOWY_PLAINS = biome("snowy_plains", "overworld", 0.0F);
    public static final ResourceKey<Biome> SNOWY_TAIGA = biome("snowy_taiga", "overworld", -0.5F);
    public static final ResourceKey<Biome> OCEAN = biome("ocean", "overworld", 0.5F);
    public static final ResourceKey<Biome> FROZEN_OCEAN = biome("frozen_ocean", "overworld", 0.0F);
    public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = biome("deep_frozen_ocean", "overworld", 0.5F);
    public static final ResourceKey<Biome> NETHER_WASTES = biome("nether_wastes", "the_nether", 2.0F);
    public static final ResourceKey<Biome> THE_END = biome("the_end", "the_end", 0.5F);

    private Biomes() {
    }

    private static ResourceKey<Biome> biome(String name, String dimension, float temperature) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("minecraft", name));
        KNOWN.put(key, new Biome(dimension, temperature));
        return key;
    }
}
