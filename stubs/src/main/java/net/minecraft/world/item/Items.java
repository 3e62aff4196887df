// Stand-in for Minecraft's vanilla items: those the mod names, with their real stack sizes.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item BREAD = register("bread", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item.Properties().stacksTo(16).craftRemainder(GLASS_BOTTLE));
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item CHARCOAL = register("charcoal", new Item.Properties());
    public static final Item SHEARS = register("shears", new Item.Properties().durability(238));
    public static final Item HONEYCOMB = register("honeycomb", new Item.Properties());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item.Properties());
    public static final Item WHEAT = register("wheat", new Item.Properties());
    public static final Item EGG = register("egg", new Item.Properties().stacksTo(16));

    static {
        // Each name gets default properties, so the foods among them carry no food data, unlike in
        // Minecraft.
        for (String id : new String[] {"carrot", "potato", "baked_potato", "beetroot", "dried_kelp", "brown_mushroom",
                "red_mushroom", "pumpkin", "sugar", "apple", "sweet_berries", "melon_slice", "cocoa_beans", "fern",
                "cooked_chicken", "cooked_cod", "cooked_rabbit", "cooked_beef", "cooked_porkchop", "cooked_mutton"})
            register(id, new Item.Properties());
        // Logs and planks become plain items here, not block items tied to their blocks as in
        // Minecraft, so Item.BY_BLOCK never maps a block to them.
        for (String id : ItemTags.members(ItemTags.LOGS))
            register(Identifier.parse(id).getPath(), new Item.Properties());
        for (String id : ItemTags.members(ItemTags.PLANKS))
            register(Identifier.parse(id).getPath(), new Item.Properties());
    }

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
