/*
 * Defines a very rare enchantment for any breakable item in all equipment slots, whose only
 * numeric setting is a config-driven level cap. m_6594_ and m_6592_ return false in every case,
 * while canApplyAtEnchantingTable and isAllowedOnBooks defer to the parent once
 * INDESTRUCTIBILITY_ENABLED passes AEConfig.isEnchantmentEnabled.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class IndestructibilityEnchantment extends Enchantment {
    public IndestructibilityEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
    }

    @Override
    public int m_6586_() {
        // Defaults to 1 before the config spec loads; afterwards whatever the config holds.
        if(!AEConfig.SPEC.isLoaded()) return 1;
        return AEConfig.INDESTRUCTIBILITY_MAX_LEVEL.get();
    }

    @Override
    public boolean m_6591_() {
        // Returns true unconditionally and ignores the config flag.
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.INDESTRUCTIBILITY_ENABLED)) return false;
        return super.canApplyAtEnchantingTable(stack);
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.INDESTRUCTIBILITY_ENABLED)) return false;
        return false;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.INDESTRUCTIBILITY_ENABLED)) return false;
        return false;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.INDESTRUCTIBILITY_ENABLED)) return false;
        return super.isAllowedOnBooks();
    }
}
