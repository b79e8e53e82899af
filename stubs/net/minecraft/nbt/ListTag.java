// Stand-in for Minecraft 1.20.1's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public void add(int index, Tag tag) {
        // Any tag is accepted here, while Minecraft's ListTag rejects a tag of another type.
        list.add(index, tag);
    }

    @Override
    public int size() {
        return list.size();
    }

    public CompoundTag m_128728_(int index) {
        return index < list.size() && list.get(index) instanceof CompoundTag t ? t : new CompoundTag();
    }
}
