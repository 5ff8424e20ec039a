/*
 * Heals a living attacker by a share of the damage it deals when its head-slot item carries
 * Vampiric Bite. Separately, given a drops event, it can add a Twilight Forest fiery blood item to
 * a burning mob from that mod when a player with Vampiric Bite at level 4 or higher kills it. Both
 * methods first check the config toggle, then read the level through AEEnchantments.getLevel. The
 * drop path also checks that Twilight Forest is loaded, and returns early at each failed check.
 */
package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.compat.ModCompat;
import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber
public class VampiricBiteEvents {

    /**
     * Looked up in the item registry at drop time; if no item is registered under this id, no drop
     * is added.
     */
    private static final Identifier FIERY_BLOOD_ID =
            Identifier.fromNamespaceAndPath("twilightforest", "fiery_blood");

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.VAMPIRIC_BITE_ENABLED)) return;

        if (event.getSource().getEntity() instanceof LivingEntity livingAttacker) {

            ItemStack helmet = livingAttacker.getItemBySlot(EquipmentSlot.HEAD);

            int level = AEEnchantments.getLevel(helmet, AEEnchantments.VAMPIRIC_BITE);

            // A level of 0 covers both an empty head slot and a helmet without the enchantment.
            if (level <= 0) return;

            LivingEntity target = event.getEntity();
            // Targets with inverted heal and harm give no healing at all.
            if (target.isInvertedHealAndHarm()) return;

            float damage = event.getInflictedDamage();

            double lifestealPercent = AEConfig.VAMPIRIC_BITE_LIFESTEAL_PER_LEVEL.get();
            // Heal scales linearly with level, e.g. 10 damage at level 2 with a per-level value of
            // 0.05 gives 10 * 2 * 0.05 = 1.0 health.
            float healAmount = (float) (damage * level * lifestealPercent);

            // Zero damage or a configured share of 0 gives 0 here, so heal is not called.
            if (healAmount > 0) {
                livingAttacker.heal(healAmount);
            }
        }
    }

    public static void onMobKilled(LivingDropsEvent event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.VAMPIRIC_BITE_ENABLED)) return;

        if (!ModCompat.isTwilightForestLoaded()) return;

        if (event.getSource().getEntity() instanceof Player player) {

            ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
            int level = AEEnchantments.getLevel(helmet, AEEnchantments.VAMPIRIC_BITE);

            if (level < 4) return;

            LivingEntity killed = event.getEntity();

            Identifier mobId = EntityType.getKey(killed.getType());
            // Only entity types registered under the twilightforest namespace qualify.
            if (!"twilightforest".equals(mobId.getNamespace())) return;
            if (!killed.isOnFire()) return;

            double dropChance = AEConfig.VAMPIRIC_BITE_FIERY_BLOOD_CHANCE.get();

            // nextDouble is in [0, 1), so a chance of 0 never drops, 1 always drops, and 0.25
            // passes about a quarter of rolls.
            if (killed.getRandom().nextDouble() >= dropChance) return;

            var fieryBlood = BuiltInRegistries.ITEM.getOptional(FIERY_BLOOD_ID).orElse(null);
            // Guards against an absent entry and against the air item, either of which would add
            // an empty drop.
            if (fieryBlood != null && fieryBlood != Items.AIR) {
                ItemStack fieryBloodStack = new ItemStack(fieryBlood);
                // The item entity is placed at the killed mob's position and appended to the
                // event's drop list instead of being spawned directly.
                ItemEntity itemEntity = new ItemEntity(killed.level(), killed.getX(), killed.getY(), killed.getZ(), fieryBloodStack);
                event.getDrops().add(itemEntity);
            }
        }
    }
}
