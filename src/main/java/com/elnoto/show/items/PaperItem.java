/*
 * Defines an item built with m_41487_ set to 1 and common rarity.
 */
package com.elnoto.show.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PaperItem extends Item {

    public PaperItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }
}
