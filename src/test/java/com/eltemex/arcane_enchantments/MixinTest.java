/*
 * Checks behaviour added to food consumption and to the enchanter's copy cost. Eating a fixed food
 * of 8 nutrition and 12.8 saturation with Hungry Steel gear first spends nutrition on repairing
 * damage, held items before armour, and only the remainder fills hunger. The enchanter's
 * experience cost for this mod's enchantments follows the config.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import plus.dragons.createenchantmentindustry.content.contraptions.enchanting.enchanter.Enchanting;

class MixinTest {
    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("create_enchantment_industry");
    }

    /**
     * Creates a player at food level 10 with no saturation, holding a Hungry Steel 2 item at the
     * given damage, so any nutrition not spent on repair shows as food above 10.
     */
    static Player hungryPlayer(int mainHandDamage) {
        Player player = TestGame.player();
        player.getFoodData().setFoodLevel(10);
        player.getFoodData().setSaturation(0);
        ItemStack pickaxe = TestGame.enchanted(Items.IRON_AXE, AEEnchantments.HUNGRY_STEEL, 2);
        pickaxe.setDamageValue(mainHandDamage);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        return player;
    }

    /**
     * The stack passed in is empty, so only the food properties and the consumable matter.
     */
    static void eat(Player player) {
        new FoodProperties(8, 12.8F, false).onConsume(TestGame.level, player, ItemStack.EMPTY, new Consumable(1.6F));
    }

    @Test
    void eatingRepairsHungrySteelGearAndOnlyTheRestFillsHunger() {
        Player worn = hungryPlayer(100);
        eat(worn);
        // Damage drops from 100 to 84, 16 points or 8 nutrition at 2 points each. No nutrition is
        // left over, so food stays at 10.
        assertEquals(84, worn.getMainHandItem().getDamageValue());
        assertEquals(10, worn.getFoodData().getFoodLevel());

        Player nicked = hungryPlayer(6);
        eat(nicked);
        assertEquals(0, nicked.getMainHandItem().getDamageValue());
        // Damage 6 uses 3 of the 8 nutrition. The other 5 raise food from 10 to 15, and saturation
        // scales to 12.8 × 5/8 = 8.0.
        assertEquals(15, nicked.getFoodData().getFoodLevel());
        assertEquals(8.0F, nicked.getFoodData().getSaturationLevel(), 0.001F);
    }

    @Test
    void withNothingToRepairFoodFillsHungerAsUsual() {
        Player player = hungryPlayer(0);
        eat(player);
        // With nothing to repair, all 8 nutrition applies: food goes from 10 to 18 and saturation
        // is the full 12.8.
        assertEquals(18, player.getFoodData().getFoodLevel());
        assertEquals(12.8F, player.getFoodData().getSaturationLevel(), 0.001F);
    }

    @Test
    void heldItemsAreRepairedBeforeArmour() {
        Player player = hungryPlayer(10);
        ItemStack helmet = TestGame.enchanted(Items.IRON_HOE, AEEnchantments.HUNGRY_STEEL, 2);
        helmet.setDamageValue(10);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        eat(player);
        // The main hand's damage of 10 uses 5 nutrition. The remaining 3 repair 6 of the helmet's
        // 10, leaving 4.
        assertEquals(0, player.getMainHandItem().getDamageValue());
        assertEquals(4, helmet.getDamageValue());
    }

    @Test
    void ceiCopyCostFollowsTheConfig() {
        // Vein Miner at level 2 costs 80 and Mending at level 2 costs 20. Indestructibility costs
        // a flat 99000 until the flat cost is set to 0, after which it costs 40.
        assertEquals(80, Enchanting.getExperienceConsumption(TestGame.enchantment(AEEnchantments.VEIN_MINER), 2));
        assertEquals(99000, Enchanting.getExperienceConsumption(TestGame.enchantment(AEEnchantments.INDESTRUCTIBILITY), 1));
        AEConfig.CEI_INDESTRUCTIBILITY_FLAT_COST.set(0);
        assertEquals(40, Enchanting.getExperienceConsumption(TestGame.enchantment(AEEnchantments.INDESTRUCTIBILITY), 1));
        assertEquals(20, Enchanting.getExperienceConsumption(new Holder.Reference<>(Enchantments.MENDING, null), 2));
    }
}
