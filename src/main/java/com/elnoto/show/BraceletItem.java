/*
 * Defines a plain item whose only behaviour beyond its properties is two fixed tooltip lines.
 */
package com.elnoto.show;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BraceletItem extends Item {

    public BraceletItem() {
        super(new Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Una pulsera sin amuleto.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Quizás puedas usarla para craftear algo...").m_130940_(ChatFormatting.DARK_GRAY));
        // The parent runs last, so its lines, if any, come below the two hints.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
