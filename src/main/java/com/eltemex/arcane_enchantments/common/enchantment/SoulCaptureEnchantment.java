/*
 * Defines a weapon enchantment whose rarity and slots are chosen by the caller, and whose m_6081_
 * accepts only stacks holding a SwordItem. Every availability hook checks SOUL_CAPTURE_ENABLED
 * through AEConfig; m_6594_ and m_6592_ return false either way, while the table and book checks
 * fall through to the parent when the flag passes.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SoulCaptureEnchantment extends Enchantment {
    /**
     * Rarity and slots come from the caller, so instances may differ in both; only the WEAPON
     * category is fixed here.
     */
    public SoulCaptureEnchantment(Rarity pRarity, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, EnchantmentCategory.WEAPON, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        // Defaults to 10 until the config spec is loaded.
        if(!AEConfig.SPEC.isLoaded()) return 10;
        return AEConfig.SOUL_CAPTURE_MAX_LEVEL.get();
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 10 and each level adds 8: level 5 gives 42, and m_6175_ adds 20 to give
        // 62.
        return 10 + (pEnchantmentLevel - 1) * 8;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return m_6183_(pEnchantmentLevel) + 20;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // An instanceof test on the item from m_41720_, so SwordItem subclasses match and other
        // items in the WEAPON category do not.
        return pStack.m_41720_() instanceof SwordItem;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.SOUL_CAPTURE_ENABLED)) return false;
        return super.canApplyAtEnchantingTable(stack);
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.SOUL_CAPTURE_ENABLED)) return false;
        return false;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.SOUL_CAPTURE_ENABLED)) return false;
        return false;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.SOUL_CAPTURE_ENABLED)) return false;
        return super.isAllowedOnBooks();
    }
}
