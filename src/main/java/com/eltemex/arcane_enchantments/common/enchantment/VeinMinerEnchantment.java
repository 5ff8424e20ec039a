/*
 * Defines a very rare main-hand digger enchantment that m_6081_ limits to stacks holding a
 * PickaxeItem, with a config-driven level cap. canApplyAtEnchantingTable and isAllowedOnBooks
 * defer to the parent only when VEIN_MINER_ENABLED passes AEConfig.isEnchantmentEnabled; m_6594_
 * and m_6592_ return false in every case, and m_6591_ always returns true.
 */
package com.eltemex.arcane_enchantments.common.enchantment;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class VeinMinerEnchantment extends Enchantment {
    public VeinMinerEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        // Returns 3 before the config spec loads, otherwise the configured value.
        if(!AEConfig.SPEC.isLoaded()) return 3;
        return AEConfig.VEIN_MINER_MAX_LEVEL.get();
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 15 and each level adds 10: level 3 gives 35; m_6175_ adds 30, giving 65.
        return 15 + (pEnchantmentLevel - 1) * 10;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return m_6183_(pEnchantmentLevel) + 30;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // An instanceof test on the item from m_41720_, so PickaxeItem subclasses match and DIGGER
        // tools that are not pickaxes do not.
        return pStack.m_41720_() instanceof PickaxeItem;
    }


    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.VEIN_MINER_ENABLED)) return false;
        // Once the flag passes, the result comes from the parent check.
        return super.canApplyAtEnchantingTable(stack);
    }

    @Override
    public boolean m_6594_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.VEIN_MINER_ENABLED)) return false;
        return false;
    }

    @Override
    public boolean m_6592_() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.VEIN_MINER_ENABLED)) return false;
        return false;
    }
    @Override
    public boolean isAllowedOnBooks() {
        if(!AEConfig.isEnchantmentEnabled(AEConfig.VEIN_MINER_ENABLED)) return false;
        return super.isAllowedOnBooks();
    }
}
