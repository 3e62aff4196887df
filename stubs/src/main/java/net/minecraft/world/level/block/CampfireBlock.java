// Stand-in for Minecraft's CampfireBlock: lit or not, and whose smoke reaches a position.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    /** True when a lit campfire sits up to five blocks below, with only air between. */
    public static boolean isSmokeyPos(Level level, BlockPos pos) {
        for (int depth = 1; depth <= 5; depth++) {
            BlockState state = level.getBlockState(pos.below(depth));
            if (state.getBlock() instanceof CampfireBlock)
                return state.getValue(LIT);
            // Here any non-air block stops the smoke; Minecraft lets it pass blocks that have no
            // collision there.
            if (!state.isAir())
                return false;
        }
        return false;
    }
}
