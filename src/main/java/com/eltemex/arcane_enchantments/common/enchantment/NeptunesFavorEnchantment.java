/*
 * Defines a very rare main-hand enchantment that matches items by the FISHING_ROD_CAST tool
 * action, not by item class, so any item reporting that action qualifies. The enchanting-table
 * check and m_6081_ run the same action test, but only the table check also consults
 * NEPTUNES_FAVOR_ENABLED; m_6594_, m_6592_ and isAllowedOnBooks are gated by that flag too.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.ToolActions;

public class NeptunesFavorEnchantment extends Enchantment {
    public NeptunesFavorEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.FISHING_ROD, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Starts at 15 and adds 10 per level: level 3 gives 35, and m_6175_ adds 50 to give 85.
        return 15 + 10 * (enchantmentLevel - 1);
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return this.m_6183_(enchantmentLevel) + 50;
    }

    @Override
    public int m_6586_() {
        // Returns 3 until the config spec is loaded.
        if(!AEConfig.SPEC.isLoaded()) return 3;
        return AEConfig.NEPTUNES_FAVOR_MAX_LEVEL.get();
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack pStack) {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.NEPTUNES_FAVOR_ENABLED)) return false;
        // Bypasses the parent check, so once the flag passes the result rests only on the stack's
        // tool action.
        return pStack.canPerformAction(ToolActions.FISHING_ROD_CAST);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Not gated by the config flag, so castable items pass this test even when the enchantment
        // is disabled.
        return pStack.canPerformAction(ToolActions.FISHING_ROD_CAST);
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.NEPTUNES_FAVOR_ENABLED)) return false;
        return true;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.NEPTUNES_FAVOR_ENABLED)) return false;
        return true;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.NEPTUNES_FAVOR_ENABLED)) return false;
        return super.isAllowedOnBooks();
    }
}
