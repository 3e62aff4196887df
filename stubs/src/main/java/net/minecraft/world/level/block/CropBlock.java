// Stand-in for Minecraft's CropBlock: ages 0 to 7 on random ticks, lives on farmland, picks as its seed.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    protected ItemLike getBaseSeedId() {
        return Items.WHEAT_SEEDS;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return state.getValue(AGE) < 7;
    }

    /** One random tick in thirteen grows the crop a stage, as on dry farmland. */
    @Override
    protected void randomTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Light and moisture are ignored: the chance is fixed at one in thirteen, where Minecraft
        // derives it from both.
        if (state.getValue(AGE) < 7 && random.nextInt(13) == 0)
            level.setBlock(pos, state.setValue(AGE, state.getValue(AGE) + 1), UPDATE_CLIENTS);
    }

    @Override
    protected boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        // Only farmland below counts; Minecraft also needs light or open sky.
        return level.getBlockState(pos.below(1)).is(Blocks.FARMLAND);
    }

    @Override
    public ItemStack getCloneItemStack(Level level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(getBaseSeedId());
    }
}
