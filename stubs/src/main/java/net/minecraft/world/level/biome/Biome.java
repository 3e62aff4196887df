// Stand-in for Minecraft's Biome: its dimension and base temperature.
package net.minecraft.world.level.biome;

public record Biome(String dimension, float baseTemperature) {
    public float getBaseTemperature() {
        return baseTemperature;
    }
}
