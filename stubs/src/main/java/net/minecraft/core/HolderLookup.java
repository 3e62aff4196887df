// Stand-in for Minecraft's HolderLookup: only the Provider type the save methods pass.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
