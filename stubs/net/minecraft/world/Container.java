// Stand-in for Minecraft 1.20.1's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void setItem(int slot, ItemStack stack);

    /** Takes up to count items out of the slot and returns them. */
    default ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = new ItemStack(stack.m_41720_(), Math.min(count, stack.getCount()));
        stack.m_41774_(taken.getCount());
        if (stack.m_41619_()) setItem(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    default void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) setItem(i, ItemStack.f_41583_);
    }
}
