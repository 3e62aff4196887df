// Stand-in for Minecraft's ServerLevel: the server's world, where particles are sent to players.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
                             double dz, double speed) {
        events.add(String.format("particle %s at %.2f %.2f %.2f (%d)", particle, x, y, z, count));
        return count;
    }
}
