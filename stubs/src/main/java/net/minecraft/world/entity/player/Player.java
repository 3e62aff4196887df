// Stand-in for Minecraft's Player: inventory, sneaking, creative mode, overlay messages, menus.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final List<Component> overlayMessages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private int nextMenuId;
    private boolean sneaking;
    private boolean creative;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isShiftKeyDown() {
        return sneaking;
    }

    public void setShiftKeyDown(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /** Throws the stack on the ground; the stand-in player stands at the world origin. */
    public void drop(ItemStack stack, boolean randomly) {
        level().dropItem(0.5, 0, 0.5, stack.copyAndClear());
    }

    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++nextMenuId, inventory, this);
        containerMenu.title = provider.getDisplayName();
    }
}
