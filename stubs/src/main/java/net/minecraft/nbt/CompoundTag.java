// Stand-in for Minecraft's CompoundTag: named ints, booleans, strings and lists of compounds.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public Optional<Integer> getInt(String key) {
        return tags.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty();
    }

    public Optional<Boolean> getBoolean(String key) {
        return tags.get(key) instanceof Boolean value ? Optional.of(value) : Optional.empty();
    }

    public Optional<String> getString(String key) {
        return tags.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    /** The list of compounds under the key, made when it is missing. */
    @SuppressWarnings("unchecked")
    public List<CompoundTag> getOrCreateList(String key) {
        return (List<CompoundTag>) tags.computeIfAbsent(key, k -> new ArrayList<CompoundTag>());
    }

    @SuppressWarnings("unchecked")
    public List<CompoundTag> getListOrEmpty(String key) {
        return tags.get(key) instanceof List<?> list ? (List<CompoundTag>) list : List.of();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        tags.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':')
                .append(value instanceof String ? "\"" + value + "\"" : value));
        return text.append('}').toString();
    }
}
