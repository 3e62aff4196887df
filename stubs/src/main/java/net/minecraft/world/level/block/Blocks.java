// Stand-in for Minecraft's vanilla blocks the mod and the host use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * Blocks get bare properties apart from air and the campfire's light; strength, sound and
     * other settings Minecraft gives them are left out.
     */
    public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of());
    public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of());
    public static final Block FARMLAND = register("farmland", Block::new, BlockBehaviour.Properties.of());
    public static final Block BEEHIVE = register("beehive", BeehiveBlock::new, BlockBehaviour.Properties.of());
    public static final Block BEE_NEST = register("bee_nest", BeehiveBlock::new, BlockBehaviour.Properties.of());
    public static final Block CAMPFIRE = register("campfire", CampfireBlock::new,
            BlockBehaviour.Properties.of().lightLevel(state -> state.getValue(CampfireBlock.LIT) ? 15 : 0));

    private Blocks() {
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
