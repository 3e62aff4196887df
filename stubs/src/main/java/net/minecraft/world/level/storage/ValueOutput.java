// Stand-in for Minecraft's ValueOutput, writing into a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        tag.putString(key, value);
    }

    public ValueOutputList childrenList(String key) {
        return () -> {
            CompoundTag child = new CompoundTag();
            tag.getOrCreateList(key).add(child);
            return new ValueOutput(child);
        };
    }

    /**
     * Minecraft's ValueOutputList also has discardLast and isEmpty.
     */
    public interface ValueOutputList {
        ValueOutput addChild();
    }
}
