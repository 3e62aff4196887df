// Stand-in for Minecraft's ValueInput, reading from a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public int getIntOr(String key, int fallback) {
        return tag.getInt(key).orElse(fallback);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.getBoolean(key).orElse(fallback);
    }

    public String getStringOr(String key, String fallback) {
        return tag.getString(key).orElse(fallback);
    }

    public List<ValueInput> childrenListOrEmpty(String key) {
        return tag.getListOrEmpty(key).stream().map(ValueInput::new).toList();
    }
}
