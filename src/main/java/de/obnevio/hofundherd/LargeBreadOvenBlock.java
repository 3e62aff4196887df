/*
 * Builds a 2×2×2 oven out of eight blocks of one block type, told apart by PART 0 to 7. Part 0 is
 * the origin and the only part with a block entity and ticker, and every other part routes clicks
 * to it through origin(). Placement checks the seven other spots and setPlacedBy fills them.
 * Breaking or losing any part removes the rest without drops, and syncLit keeps LIT equal across
 * parts. The assembling and dismantling flags stop neighborChanged from tearing the oven down
 * while it is being built or taken apart.
 */
package de.obnevio.hofundherd;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;

public final class LargeBreadOvenBlock extends KitchenStoveBlock {
    /**
     * Index of this block inside the oven; partPos gives the meaning of each bit.
     */
    public static final IntegerProperty PART = IntegerProperty.create("part", 0, 7);

    // One flag per thread: in a single-player world the client and server threads share this block.
    private final ThreadLocal<Boolean> assembling = ThreadLocal.withInitial(() -> false);

    /**
     * True only while clearOtherParts runs, so the playerWillDestroy and neighborChanged calls its
     * own removals cause do not start a second pass.
     */
    private boolean dismantling;

    public LargeBreadOvenBlock(BlockBehaviour.Properties properties) {
        super(properties, KitchenFurnitureBlock.Piece.LARGE_BREAD_OVEN);
        registerDefaultState(defaultBlockState().setValue(PART, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(PART);
    }

    /**
     * Bit 0 of the part steps one block clockwise of the facing, bit 1 one block to
     * the rear and bit 2 one block up; part 0 is the origin.
     */
    public static BlockPos partPos(BlockPos origin, Direction facing, int part) {
        // Facing north, clockwise is east (+x) and the rear is south (+z), so part 5 (binary 101)
        // sits at origin + (1, 1, 0) and part 7 at origin + (1, 1, 1).
        Direction across = facing.getClockWise();
        Direction rear = facing.getOpposite();
        return origin.offset(
                across.getStepX() * (part & 1) + rear.getStepX() * ((part >> 1) & 1),
                (part >> 2) & 1,
                across.getStepZ() * (part & 1) + rear.getStepZ() * ((part >> 1) & 1));
    }

    /**
     * Inverse of partPos: the same offsets are subtracted. Facing north, part 3 at (11, 64, 21)
     * has offset (1, 0, 1), giving origin (10, 64, 20).
     */
    public static BlockPos origin(BlockPos position, BlockState state) {
        int part = state.getValue(PART);
        Direction across = state.getValue(FACING).getClockWise();
        Direction rear = state.getValue(FACING).getOpposite();
        return position.offset(
                -across.getStepX() * (part & 1) - rear.getStepX() * ((part >> 1) & 1),
                -((part >> 2) & 1),
                -across.getStepZ() * (part & 1) - rear.getStepZ() * ((part >> 1) & 1));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A null from the parent state rejects the placement before the footprint is checked.
        BlockState state = super.getStateForPlacement(context);
        if (state == null) {
            return null;
        }
        BlockPos origin = context.getClickedPos();
        // The clicked block becomes part 0; if any of parts 1 to 7 is outside build height or not
        // replaceable, the whole placement is refused.
        for (int part = 1; part < 8; part++) {
            BlockPos position = partPos(origin, state.getValue(FACING), part);
            if (context.getLevel().isOutsideBuildHeight(position)
                    || !context.getLevel().getBlockState(position).canBeReplaced(context)) {
                return null;
            }
        }
        return state.setValue(PART, 0);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos position, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, position, state, placer, stack);
        // Set for this thread so the neighborChanged calls fired by the half-built oven return
        // early; finally clears it even if a setBlock call throws.
        assembling.set(true);
        try {
            for (int part = 1; part < 8; part++) {
                // Each part copies the origin's state, including facing and LIT, with only PART
                // changed.
                level.setBlock(partPos(position, state.getValue(FACING), part), state.setValue(PART, part), Block.UPDATE_ALL);
            }
        } finally {
            assembling.set(false);
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos position, BlockState state) {
        // Only part 0 gets a block entity; the other seven parts have none.
        return state.getValue(PART) == 0 ? new KitchenStationBlockEntity(position, state) : null;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // Only the origin ticks, matching the single block entity.
        return state.getValue(PART) == 0 ? super.getTicker(level, state, type) : null;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos position,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Server-side, clicks on any part go to the origin's block entity. SUCCESS is returned on
        // both sides even when no such entity exists.
        if (!level.isClientSide() && level.getBlockEntity(origin(position, state)) instanceof KitchenStationBlockEntity oven) {
            oven.interact(player, stack, hand, hit);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos position,
                                               Player player, BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(origin(position, state)) instanceof KitchenStationBlockEntity oven) {
            oven.interact(player, ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The block at origin must be this oven's part 0, since its FACING locates the other parts. A
     * part is rewritten only if it is this block at the expected index and its LIT differs, which
     * avoids redundant block updates.
     */
    public void syncLit(Level level, BlockPos origin, boolean lit) {
        Direction facing = level.getBlockState(origin).getValue(FACING);
        for (int part = 0; part < 8; part++) {
            BlockPos position = partPos(origin, facing, part);
            BlockState state = level.getBlockState(position);
            if (state.is(this) && state.getValue(PART) == part && state.getValue(LIT) != lit) {
                level.setBlock(position, state.setValue(LIT, lit), Block.UPDATE_ALL);
            }
        }
    }

    private void clearOtherParts(Level level, BlockPos position, BlockState state) {
        BlockPos origin = origin(position, state);
        Direction facing = state.getValue(FACING);
        dismantling = true;
        try {
            for (int part = 0; part < 8; part++) {
                BlockPos other = partPos(origin, facing, part);
                // The passed position is skipped; the caller removes that block itself.
                if (other.equals(position)) {
                    continue;
                }
                BlockState otherState = level.getBlockState(other);
                // Only this block type with the expected part and the same facing is removed, so
                // blocks of a neighbouring oven stay.
                if (otherState.is(this) && otherState.getValue(PART) == part && otherState.getValue(FACING) == facing) {
                    // Drops are suppressed so only the block the player broke yields an item.
                    level.setBlock(other, Blocks.AIR.defaultBlockState(),
                            Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                }
            }
        } finally {
            dismantling = false;
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos position, BlockState state, Player player) {
        // Runs on the server only, and not for removals made by clearOtherParts itself.
        if (!level.isClientSide() && !dismantling) {
            clearOtherParts(level, position, state);
        }
        return super.playerWillDestroy(level, position, state, player);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos position, Block block,
                                   Orientation orientation, boolean moving) {
        super.neighborChanged(state, level, position, block, orientation, moving);
        // Skipped on the client, during assembly on this thread and during dismantling, when parts
        // are expected to be missing.
        if (level.isClientSide() || assembling.get() || dismantling) {
            return;
        }
        BlockPos origin = origin(position, state);
        Direction facing = state.getValue(FACING);
        // All eight spots are checked, including this one. At the first mismatch, such as a part
        // replaced by air, the remaining parts are cleared and this block is removed, both without
        // drops.
        for (int part = 0; part < 8; part++) {
            BlockState other = level.getBlockState(partPos(origin, facing, part));
            if (!other.is(this) || other.getValue(PART) != part || other.getValue(FACING) != facing) {
                clearOtherParts(level, position, state);
                level.setBlock(position, Blocks.AIR.defaultBlockState(),
                        Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                return;
            }
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos position, RandomSource random) {
        // Particles appear only on lit parts, about one call in seven.
        if (!state.getValue(LIT) || random.nextInt(7) != 0) {
            return;
        }
        // Part 7 is the upper rear corner on the clockwise side and emits smoke; parts 0 and 1
        // form the lower front row and show small flames.
        if (state.getValue(PART) == 7) {
            level.addParticle(ParticleTypes.SMOKE, position.getX() + 0.5D,
                    position.getY() + 0.98D, position.getZ() + 0.5D, 0D, 0.012D, 0D);
        } else if (state.getValue(PART) == 0 || state.getValue(PART) == 1) {
            level.addParticle(ParticleTypes.SMALL_FLAME, position.getX() + 0.5D,
                    position.getY() + 0.78D, position.getZ() + 0.5D, 0D, 0.005D, 0D);
        }
    }
}
