// Stand-in for Minecraft's Level: blocks, block entities and their tickers, time, and what happened
// in the world (dropped items, sounds, particles) kept for the host to print.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };
    /**
     * Seeded with zero, so each run rolls the same numbers, whereas Minecraft's level random is
     * not fixed.
     */
    public final RandomSource random = RandomSource.create(0L);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    public final List<Drop> drops = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    private long gameTime;

    public record Drop(double x, double y, double z, ItemStack stack) {
    }

    public boolean isClientSide() {
        // Always the server side here, where Minecraft decides this per level.
        return false;
    }

    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        // The height range is fixed at -64 up to 320 whatever the dimension, where Minecraft takes
        // it from the dimension type.
        return pos.getY() < -64 || pos.getY() >= 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Sets the state. A block entity whose block goes away gets preRemoveSideEffects and is
     * removed; a new entity block gets its block entity; the ticker is taken anew; with
     * UPDATE_NEIGHBORS the six neighbours hear of the change.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos))
            return false;
        BlockState old = getBlockState(pos);
        if (old == state)
            return false;
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && !old.is(state.getBlock())) {
            existing.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
            tickers.remove(pos);
        }
        if (state.isAir())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null)
            entity.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock entityBlock) {
            entity = entityBlock.newBlockEntity(pos, state);
            if (entity != null)
                setBlockEntity(entity);
        }
        if (entity != null)
            updateTicker(entity);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0)
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = pos.relative(direction);
                getBlockState(neighbor).handleNeighborChanged(this, neighbor, state.getBlock(), null, false);
            }
        return true;
    }

    /** Puts a block entity in the level at its position, as chunk loading does. */
    public void setBlockEntity(BlockEntity entity) {
        entity.setLevel(this);
        blockEntities.put(entity.getBlockPos(), entity);
        updateTicker(entity);
    }

    @SuppressWarnings("unchecked")
    private void updateTicker(BlockEntity entity) {
        BlockState state = getBlockState(entity.getBlockPos());
        BlockEntityTicker<BlockEntity> ticker = state.getBlock() instanceof EntityBlock entityBlock
                ? (BlockEntityTicker<BlockEntity>) entityBlock.getTicker(this, state, entity.getType()) : null;
        if (ticker == null)
            tickers.remove(entity.getBlockPos());
        else
            tickers.put(entity.getBlockPos(), ticker);
    }

    /** One game tick: time moves on and every block entity ticker runs once. */
    public void tick() {
        // Only time and block entity tickers advance; random block ticks, scheduled ticks and
        // entities do not run here as they do in Minecraft.
        gameTime++;
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> entry : new ArrayList<>(tickers.entrySet())) {
            BlockEntity entity = blockEntities.get(entry.getKey());
            if (entity != null && tickers.get(entry.getKey()) == entry.getValue())
                entry.getValue().tick(this, entry.getKey(), getBlockState(entry.getKey()), entity);
        }
    }

    /**
     * Does nothing, where Minecraft sends the change to clients watching the chunk.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.add("sound " + sound + " at " + pos);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        events.add(String.format("particle %s at %.2f %.2f %.2f", particle, x, y, z));
    }

    public void dropItem(double x, double y, double z, ItemStack stack) {
        if (!stack.isEmpty())
            drops.add(new Drop(x, y, z, stack));
    }
}
