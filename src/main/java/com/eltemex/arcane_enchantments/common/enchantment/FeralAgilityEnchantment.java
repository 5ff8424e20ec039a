/*
 * Defines a rare enchantment for foot armor in the FEET slot, with a level cap taken from
 * AEConfig. Each availability hook first asks AEConfig.isEnchantmentEnabled about
 * FERAL_AGILITY_ENABLED and returns false when that fails, so the one config flag turns the
 * enchantment off at the table, in m_6594_, in m_6592_ and on books together.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class FeralAgilityEnchantment extends Enchantment {
    public FeralAgilityEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET});
    }

    @Override
    public int m_6586_() {
        // Returns 5 until the config spec is loaded, so a value exists before config load; after
        // that the configured value is returned as is.
        if(!AEConfig.SPEC.isLoaded()) return 5;
        return AEConfig.FERAL_AGILITY_MAX_LEVEL.get();
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Grows by 10 per level: level 1 gives 10 and level 3 gives 30.
        return 10 + (pEnchantmentLevel - 1) * 10;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        // Always 30 above m_6183_, so level 3 gives 60.
        return m_6183_(pEnchantmentLevel) + 30;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.FERAL_AGILITY_ENABLED)) return false;
        return super.canApplyAtEnchantingTable(stack);
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.FERAL_AGILITY_ENABLED)) return false;
        return true;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.FERAL_AGILITY_ENABLED)) return false;
        return true;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.FERAL_AGILITY_ENABLED)) return false;
        return super.isAllowedOnBooks();
    }
}
