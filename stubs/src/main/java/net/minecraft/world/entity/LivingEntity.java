// Stand-in for Minecraft's LivingEntity: a level, a position and a yaw.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;
    private float yRot;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction the entity looks at. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }
}
