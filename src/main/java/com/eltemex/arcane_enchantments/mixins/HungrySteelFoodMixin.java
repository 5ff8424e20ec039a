/*
 * Spends a food's nutrition on repairing damaged items that carry Hungry Steel before the rest
 * reaches the player's hunger bar. The redirect collects candidates through
 * arcane_findRepairableItems, which takes equipment slots in ARCANE_REPAIR_PRIORITY order, then
 * the inventory, keeping only stacks that pass arcane_canRepair. It walks that list while
 * nutrition remains, charging each repair against the food. The leftover nutrition, with
 * saturation scaled by the same fraction, goes to the original eat call, and each early exit eats
 * the food unchanged.
 */
package com.eltemex.arcane_enchantments.mixins;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Hungry Steel enchantment — food as repair source.
 * <p>
 * When the player eats food, enchanted items are repaired using the food's nutrition;
 * only the nutrition left over fills hunger.
 */
@Mixin(FoodProperties.class)
public class HungrySteelFoodMixin {

    /**
     * Equipment slots in priority order for Hungry Steel repair:
     * held items first, then armor from top to bottom.
     */
    private static final EquipmentSlot[] ARCANE_REPAIR_PRIORITY = {
            EquipmentSlot.MAINHAND,
            EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    /**
     * Replaces only the FoodData.eat call inside onConsume; the parameters after foodProps are the
     * arguments of onConsume itself.
     */
    @Redirect(
            method = "onConsume(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/component/Consumable;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/food/FoodData;eat(Lnet/minecraft/world/food/FoodProperties;)V")
    )
    private void arcane_redirectEat(FoodData foodData, FoodProperties foodProps, Level level, LivingEntity entity, ItemStack stack, Consumable consumable) {
        // The nutrition check also keeps the later division by nutrition from being a division by
        // zero.
        if (!AEConfig.isEnchantmentEnabled(AEConfig.HUNGRY_STEEL_ENABLED) || !(entity instanceof Player player) || foodProps.nutrition() <= 0) {
            foodData.eat(foodProps);
            return;
        }

        List<ItemStack> repairableItems = arcane_findRepairableItems(player);
        if (repairableItems.isEmpty()) {
            foodData.eat(foodProps);
            return;
        }

        int nutrition = foodProps.nutrition();
        // Damage changes only on the server, but the nutrition split runs on both sides so each
        // passes the same reduced food to eat.
        boolean isServer = !level.isClientSide();

        double baseRate = AEConfig.HUNGRY_STEEL_BASE_RATE.get();

        int nutritionUsed = 0;
        int remainingNutrition = nutrition;

        for (ItemStack item : repairableItems) {
            if (remainingNutrition <= 0) break;

            int enchLevel = AEEnchantments.getLevel(item, AEEnchantments.HUNGRY_STEEL);
            int damageToRepair = item.getDamageValue();

            if (damageToRepair <= 0 || enchLevel <= 0) continue;

            double repairPerNutrition = enchLevel * baseRate;
            // With level 2 and base rate 1.5, each nutrition repairs 3.0; with 4 nutrition left
            // this allows 12, so an item with 5 damage is fully repaired.
            int maxRepairFromFood = (int) Math.round(remainingNutrition * repairPerNutrition);
            int actualRepair = Math.min(maxRepairFromFood, damageToRepair);

            // Rounding up charges partial points in full: the example above costs ceil(5 / 3.0) =
            // 2. With a rate of 0.6 and 1 nutrition left, round gives 1 repair but ceil gives 2,
            // which the next line clamps to 1. The zero guard avoids dividing by a zero rate.
            int nutritionNeeded = repairPerNutrition > 0 ? (int) Math.ceil(actualRepair / repairPerNutrition) : 0;
            nutritionNeeded = Math.min(nutritionNeeded, remainingNutrition);

            if (isServer) {
                item.setDamageValue(item.getDamageValue() - actualRepair);
            }

            nutritionUsed += nutritionNeeded;
            remainingNutrition -= nutritionNeeded;
        }

        // Reached when every candidate's repair rounded to zero, so no nutrition was spent.
        if (nutritionUsed <= 0) {
            foodData.eat(foodProps);
            return;
        }

        int unusedNutrition = nutrition - nutritionUsed;

        // For example, 6 nutrition with 2 used keeps 4/6 of the saturation.
        float scaledSaturation = foodProps.saturation() * ((float) unusedNutrition / nutrition);

        // When all nutrition went to repairs, this eats food with zero nutrition and zero
        // saturation.
        foodData.eat(new FoodProperties(unusedNutrition, scaledSaturation, foodProps.canAlwaysEat()));
    }

    /**
     * Collects all items the player can repair with Hungry Steel, in priority order:
     * held items (MAINHAND, OFFHAND) → armor (HEAD, CHEST, LEGS, FEET) → full inventory.
     */
    @Unique
    private static List<ItemStack> arcane_findRepairableItems(Player player) {
        List<ItemStack> items = new ArrayList<>();

        for (EquipmentSlot slot : ARCANE_REPAIR_PRIORITY) {
            ItemStack item = player.getItemBySlot(slot);
            if (arcane_canRepair(item)) {
                items.add(item);
            }
        }

        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack item = player.getInventory().getItem(i);
            // Skips a stack already taken from an equipment slot in case the inventory also
            // exposes it, so it is not repaired twice in one meal.
            if (arcane_canRepair(item) && !items.contains(item)) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Checks whether an item can be repaired by Hungry Steel:
     * it must be non-empty, damaged, and have the enchantment.
     */
    @Unique
    private static boolean arcane_canRepair(ItemStack item) {
        if (item.isEmpty()) return false;
        if (!item.isDamaged()) return false;
        // Any level above zero qualifies; the redirect uses the level itself to scale the repair
        // rate.
        return AEEnchantments.getLevel(item, AEEnchantments.HUNGRY_STEEL) > 0;
    }
}
