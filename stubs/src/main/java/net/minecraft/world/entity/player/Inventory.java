// Stand-in for Minecraft's player Inventory: 36 slots, slot 0 held in the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    private int selected;

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public void setSelectedItem(ItemStack stack) {
        items.set(selected, stack);
    }

    public int getContainerSize() {
        return items.size();
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    /**
     * Moves the stack in: first onto stacks of the same item with room, the held one first, then
     * into empty slots. Returns false, keeping the rest in the stack, when it does not all fit.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = -1; i < items.size() && !stack.isEmpty(); i++) {
                int slot = i < 0 ? selected : i;
                ItemStack stored = items.get(slot);
                if (pass == 0 && !stored.isEmpty() && ItemStack.isSameItemSameComponents(stored, stack)) {
                    int moved = Math.min(stack.getCount(), stored.getMaxStackSize() - stored.getCount());
                    if (moved > 0) {
                        stored.grow(moved);
                        stack.shrink(moved);
                    }
                } else if (pass == 1 && i >= 0 && stored.isEmpty()) {
                    items.set(slot, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.isEmpty();
    }
}
