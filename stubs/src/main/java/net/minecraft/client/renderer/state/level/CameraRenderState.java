// Stand-in for Minecraft's camera render state: the mod only passes it along.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
