package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Handles the Executioner enchantment damage bonus on low-health targets.
 * 
 * Executes against targets below a configurable HP threshold with
 * increased damage.
 */
@EventBusSubscriber
public class ExecutionerEvents {

    /**
     * Intercepts damage dealt by living entities and increases damage on low-health targets.
     */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.EXECUTIONER_ENABLED)) {
            return;
        }

        // Only the source entity is checked, so for projectile damage the shooter's main-hand item
        // decides the level.
        Entity attacker = event.getSource().getEntity();

        if (!(attacker instanceof LivingEntity livingAttacker)) {
            return;
        }

        // Check if attacker is using executioner
        ItemStack weapon = livingAttacker.getMainHandItem();
        int level = AEEnchantments.getLevel(weapon, AEEnchantments.EXECUTIONER);

        if (level <= 0) {
            return;
        }

        // Check if target is in execution range
        LivingEntity target = event.getEntity();
        float currentHp = target.getHealth();
        float maxHp = target.getMaxHealth();

        if (maxHp <= 0.0F) {
            return; // Avoid division by zero
        }

        // Health is read before this hit lands. For example, 4 / 20 = 0.2, which qualifies under a
        // 0.25 threshold. A target at exactly the threshold does not qualify.
        float hpPercent = currentHp / maxHp;
        float hpThreshold = AEConfig.EXECUTIONER_HP_THRESHOLD.get().floatValue();

        if (hpPercent >= hpThreshold) {
            return; // Target is not low enough
        }

        // Apply execution damage multiplier
        double bonusPerLevel = AEConfig.EXECUTIONER_DAMAGE_BONUS_PER_LEVEL.get();
        // For example, level 3 with 0.1 per level gives 1.3, so 10 damage becomes 13.
        float multiplier = (float) (1.0 + (level * bonusPerLevel));

        event.setAmount(event.getAmount() * multiplier);
    }
}
