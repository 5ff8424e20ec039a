/*
 * Defines a rare enchantment for any breakable item in every equipment slot, with a config-driven
 * level cap. m_6591_ always returns true, canApplyAtEnchantingTable always returns false, and
 * m_6592_ returns false whether or not HUNGRY_STEEL_ENABLED is on; only m_6594_ and
 * isAllowedOnBooks change with that flag.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class HungrySteelEnchantment extends Enchantment {
    public HungrySteelEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
    }

    @Override
    public int m_6586_() {
        // Returns 2 until the config spec loads, then the configured value.
        if(!AEConfig.SPEC.isLoaded()) return 2;
        return AEConfig.HUNGRY_STEEL_MAX_LEVEL.get();
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Steps of 25: level 1 gives 25 and level 2 gives 50; m_6175_ adds 50, giving 100 at level
        // 2.
        return 25 + (pEnchantmentLevel - 1) * 25;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return m_6183_(pEnchantmentLevel) + 50;
    }


    @Override
    public boolean m_5975_(Enchantment pOther) {
        // Keeps the parent's rule and also rejects Enchantments.f_44962_; both conditions must
        // hold.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44962_;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.HUNGRY_STEEL_ENABLED)) return false;
        return true;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.HUNGRY_STEEL_ENABLED)) return false;
        return false;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.HUNGRY_STEEL_ENABLED)) return false;
        return super.isAllowedOnBooks();
    }
}
