/*
 * Defines a very rare main-hand digger enchantment whose m_6081_ accepts only two specific items,
 * Items.f_42386_ and Items.f_42387_. canApplyAtEnchantingTable, m_6594_ and m_6592_ return false
 * in every case, m_6591_ always returns true, and isAllowedOnBooks returns true whenever
 * TWILIGHT_HARVEST_ENABLED passes the config check.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TwilightHarvestEnchantment extends Enchantment {
    public TwilightHarvestEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        if(!AEConfig.SPEC.isLoaded()) return 5;
        // Returns 5 until the config spec loads.
        return AEConfig.TWILIGHT_HARVEST_MAX_LEVEL.get();
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 15 and each level adds 8: level 5 gives 47; m_6175_ adds 25, giving 72.
        return 15 + (pEnchantmentLevel - 1) * 8;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return m_6183_(pEnchantmentLevel) + 25;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Matches by item identity through m_150930_, not by class, so other digger tools are
        // rejected.
        return pStack.m_150930_(Items.f_42386_) || pStack.m_150930_(Items.f_42387_);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.TWILIGHT_HARVEST_ENABLED)) return false;
        return false;
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.TWILIGHT_HARVEST_ENABLED)) return false;
        return false;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.TWILIGHT_HARVEST_ENABLED)) return false;
        return false;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.TWILIGHT_HARVEST_ENABLED)) return false;
        // Returns true outright when the flag passes instead of deferring to the parent, unlike
        // the book checks in the other enchantments.
        return true;
    }
}
