/*
 * Lets the Hungry Steel enchantment turn food into durability: when a player eats, nutrition goes
 * into repairing damaged enchanted items instead of filling hunger. A HEAD hook on eat records the
 * food and saturation levels, then vanilla eating runs, then a TAIL hook spends the food's
 * nutrition on repairs and rewrites hunger. Hunger becomes the saved value plus only the unspent
 * nutrition. The two saved fields carry state between the two hooks of one eat call.
 */
package com.eltemex.arcane_enchantments.mixins;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodConstants;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerEatMixin {

    // ─── Hungry Steel: repair equipment when eating ───

    @Unique
    private int arcane_savedFoodLevel;
    @Unique
    private float arcane_savedSaturation;

    /**
     * Repair order, which is also the order nutrition is spent: held items first, then armour from
     * head to feet.
     */
    private static final EquipmentSlot[] ARCANE_REPAIR_PRIORITY = new EquipmentSlot[] {
        EquipmentSlot.MAINHAND,
        EquipmentSlot.OFFHAND,
        EquipmentSlot.HEAD,
        EquipmentSlot.CHEST,
        EquipmentSlot.LEGS,
        EquipmentSlot.FEET
    };

    @Inject(method = "eat(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/food/FoodProperties;)Lnet/minecraft/world/item/ItemStack;", at = @At("HEAD"))
    private void arcane_beforeEat(Level level, ItemStack stack, FoodProperties foodProps, CallbackInfoReturnable<ItemStack> cir) {
        Player self = (Player) (Object) this;
        FoodData foodData = self.getFoodData();
        // Taken at HEAD because by TAIL vanilla has already added the food's nutrition and
        // saturation.
        arcane_savedFoodLevel = foodData.getFoodLevel();
        arcane_savedSaturation = foodData.getSaturationLevel();
    }

    @Inject(method = "eat(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/food/FoodProperties;)Lnet/minecraft/world/item/ItemStack;", at = @At("TAIL"))
    private void arcane_afterEat(Level level, ItemStack stack, FoodProperties foodProps, CallbackInfoReturnable<ItemStack> cir) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.HUNGRY_STEEL_ENABLED)) {
            return;
        }

        Player self = (Player) (Object) this;
        if (foodProps == null) {
            return;
        }

        int nutrition = foodProps.nutrition();
        if (nutrition <= 0) {
            return;
        }

        List<ItemStack> repairableItems = arcane_findRepairableItems(self);
        if (repairableItems.isEmpty()) {
            return;
        }

        // Only the server changes item damage, but the nutrition bookkeeping below runs on both
        // sides so the client's hunger follows the same arithmetic.
        boolean isServer = !level.isClientSide();
        double baseRate = AEConfig.HUNGRY_STEEL_BASE_RATE.get();
        int nutritionUsed = 0;
        int remainingNutrition = nutrition;

        for (ItemStack item : repairableItems) {
            if (remainingNutrition <= 0) {
                break;
            }

            int enchLevel = AEEnchantments.getLevel(item, AEEnchantments.HUNGRY_STEEL);
            int damageToRepair = item.getDamageValue();
            if (damageToRepair <= 0 || enchLevel <= 0) continue;

            // Example: level 2 at base rate 1.5 repairs 3 per nutrition; with 6 nutrition left the
            // cap is 18, an item with 10 damage gets 10 repaired and costs ceil(10/3) = 4, leaving
            // 2 for the next item.
            double repairPerNutrition = enchLevel * baseRate;
            int maxRepairFromFood = (int) Math.round(remainingNutrition * repairPerNutrition);
            int actualRepair = Math.min(maxRepairFromFood, damageToRepair);

            // Cost is rounded up from the repair actually done and never exceeds what remains; a
            // zero rate charges nothing.
            int nutritionNeeded = repairPerNutrition > 0 ? (int) Math.ceil(actualRepair / repairPerNutrition) : 0;
            nutritionNeeded = Math.min(nutritionNeeded, remainingNutrition);

            if (isServer) {
                item.setDamageValue(item.getDamageValue() - actualRepair);
            }

            nutritionUsed += nutritionNeeded;
            remainingNutrition -= nutritionNeeded;
        }

        // Nothing was spent, so vanilla's hunger and saturation stay as they are.
        if (nutritionUsed <= 0) {
            return;
        }

        FoodData foodData = self.getFoodData();
        int unusedNutrition = nutrition - nutritionUsed;

        // Replaces vanilla's result with the pre-meal level plus only the unspent nutrition.
        int newFoodLevel = Math.min(FoodConstants.MAX_FOOD, arcane_savedFoodLevel + unusedNutrition);
        foodData.setFoodLevel(newFoodLevel);

        // Saturation is scaled by the unspent fraction: with 6 nutrition and 4 spent, a third of
        // the food's saturation is added, capped at the new food level.
        float saturationToAdd = foodProps.saturation() * ((float) unusedNutrition / nutrition);
        float newSaturation = Math.min(newFoodLevel, arcane_savedSaturation + saturationToAdd);
        foodData.setSaturation(newSaturation);
    }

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
            if (arcane_canRepair(item) && !items.contains(item)) {
                items.add(item);
            }
        }
        return items;
    }

    @Unique
    private static boolean arcane_canRepair(ItemStack item) {
        // A stack qualifies only if it is non-empty, already damaged and has Hungry Steel at level
        // 1 or higher.
        if (item.isEmpty()) return false;
        if (!item.isDamaged()) return false;
        return AEEnchantments.getLevel(item, AEEnchantments.HUNGRY_STEEL) > 0;
    }
}
