// Stand-in for Minecraft 1.20.1's player Inventory: 36 slots (0-8 the hotbar), 4 armor slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.withSize(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int selected;

    public ItemStack getSelected() {
        return f_35974_.get(selected);
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /** Puts the stack where a picked-up item goes: onto stacks of the same item, then into free slots. */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.getCount();
        // Goes slot by slot, so an empty slot ahead of a matching stack takes the whole stack,
        // while Minecraft first tops up stacks of the same item and tags.
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_.get(i);
            if (slot.m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.setCount(0);
            } else if (slot.m_41720_() == stack.m_41720_() && slot.getCount() < slot.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.m_41774_(moved);
            }
        }
        return stack.getCount() < before;
    }

    /** Removes up to max matching items from the inventory and the crafting grid (max 0: only counts them). */
    public int m_36022_(Predicate<ItemStack> predicate, int max, Container craftSlots) {
        int total = 0;
        for (Container container : List.of(this, craftSlots)) {
            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack stack = container.m_8020_(i);
                if (stack.m_41619_() || !predicate.test(stack)) continue;
                int n = max == 0 ? stack.getCount() : Math.min(stack.getCount(), max - total);
                total += n;
                if (max != 0) container.m_7407_(i, n);
                if (max != 0 && total >= max) return total;
            }
        }
        return total;
    }
}
