// Stand-in for Minecraft's campfire render state: only what the mod uses.
package net.minecraft.client.renderer.blockentity.state;

import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public class CampfireRenderState extends BlockEntityRenderState {
    public List<ItemStackRenderState> items = List.of();
}
