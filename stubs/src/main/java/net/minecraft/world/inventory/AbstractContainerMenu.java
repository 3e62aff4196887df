// Stand-in for Minecraft's AbstractContainerMenu: an open menu with its id and title.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.Component;

public abstract class AbstractContainerMenu {
    public final MenuType<?> menuType;
    public final int containerId;
    public Component title;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }
}
