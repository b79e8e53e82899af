/*
 * Defines an item built with m_41487_ set to 1 and uncommon rarity.
 */
package com.elnoto.show;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeartTotemItem extends Item {

    public HeartTotemItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }
}
