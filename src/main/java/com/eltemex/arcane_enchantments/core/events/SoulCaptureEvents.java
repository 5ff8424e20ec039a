package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Handles Soul Capture enchantment logic:
 * - Chance to drop a spawn egg when an entity with the enchantment kills a mob
 * - Chance scales with enchantment level and mob health
 * - Respects configurable mob blacklist
 * 
 * Uses LivingDropsEvent to add the egg to drops.
 */
@EventBusSubscriber
public class SoulCaptureEvents {

    @SubscribeEvent
    public static void onMobKilled(LivingDropsEvent event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.SOUL_CAPTURE_ENABLED)) {
            return;
        }

        // Only the source entity is checked, so a projectile kill uses the shooter's main-hand
        // item.
        Entity killer = event.getSource().getEntity();
        if (!(killer instanceof LivingEntity livingKiller)) {
            return;
        }

        // Check if killer is using soul capture
        ItemStack weapon = livingKiller.getMainHandItem();
        int level = AEEnchantments.getLevel(weapon, AEEnchantments.SOUL_CAPTURE);

        if (level <= 0) {
            return;
        }

        LivingEntity killed = event.getEntity();
        // This id is what the blacklist compares against, as its full "namespace:path" string.
        Identifier mobId = EntityType.getKey(killed.getType());

        // Check blacklist
        if (isBlacklisted(mobId)) {
            return;
        }

        // Check if mob has a spawn egg
        Item eggItem = getSpawnEgg(killed.getType());
        // Mobs with no spawn egg are skipped, so no chance is rolled for them.
        if (eggItem == null) {
            return;
        }

        // Chance: higher level = better chance; scaled by configured HP relative to mob max HP
        double minHP = AEConfig.SOUL_CAPTURE_MIN_HP_FOR_FULL_CHANCE.get();
        double mobMaxHP = killed.getAttributeValue(Attributes.MAX_HEALTH);
        // For mobs with less max health than the configured value, the multiplier exceeds 1. For
        // example, 20 / 10 = 2.0, while a 100 HP mob gets 0.2.
        double hpMultiplier = minHP / mobMaxHP; // tougher mobs get a lower multiplier

        double baseDivisor = AEConfig.SOUL_CAPTURE_BASE_DIVISOR.get();
        // For example, level 2 with a divisor of 10 gives 0.2.
        double baseChance = level / baseDivisor;

        // For example, 0.2 × 0.2 gives a 4% chance against a 100 HP mob. Values of 1 or more
        // always drop an egg.
        double finalChance = baseChance * hpMultiplier;

        // Roll for spawn egg drop and add to drops
        if (killed.getRandom().nextFloat() < finalChance) {
            ItemStack eggStack = new ItemStack(eggItem);
            ItemEntity eggEntity = new ItemEntity(killed.level(), killed.getX(), killed.getY(), killed.getZ(), eggStack);
            // Adding to the drop list, rather than spawning the egg directly, lets the egg go
            // through the same drop handling as the mob's other loot.
            event.getDrops().add(eggEntity);
        }
    }

    /**
     * Checks if a mob is blacklisted via config.
     */
    private static boolean isBlacklisted(Identifier mobId) {
        if (!AEConfig.SOUL_CAPTURE_BLACKLIST_ENABLED.get()) {
            return false;
        }

        // An entry must be the full id string, such as "namespace:path". Matching is exact and
        // case-sensitive.
        return AEConfig.SOUL_CAPTURE_BLACKLIST.get().contains(mobId.toString());
    }

    /**
     * Finds the spawn egg item for a given entity type.
     * Returns null if the mob has no spawn egg.
     */
    private static Item getSpawnEgg(EntityType<?> type) {
        return SpawnEggItem.byId(type)
            .map(itemHolder -> itemHolder.value())
            .orElse(null);
    }
}
