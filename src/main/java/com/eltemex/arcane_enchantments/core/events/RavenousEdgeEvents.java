package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Handles Ravenous Edge enchantment logic:
 * - Increases weapon damage based on enchantment level
 * - Drains the player's food bar when attacking
 * 
 * Both effects are consequences of directly using this enchantment:
 * higher damage output comes at the cost of hunger.
 */
@EventBusSubscriber
public class RavenousEdgeEvents {

    /**
     * Intercepts damage dealt by players with Ravenous Edge and amplifies it.
     * Also drains food from the attacker on each hit.
     */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.RAVENOUS_EDGE_ENABLED)) {
            return;
        }

        Entity attacker = event.getSource().getEntity();

        // Only players trigger this, unlike Executioner, which accepts any living attacker.
        // Players are also the only ones with a food bar to drain.
        if (!(attacker instanceof Player player)) {
            return;
        }

        // Check if the player's main hand weapon has Ravenous Edge
        ItemStack weapon = player.getMainHandItem();
        int level = AEEnchantments.getLevel(weapon, AEEnchantments.RAVENOUS_EDGE);

        if (level <= 0) {
            return;
        }

        // Apply damage multiplier: each level adds a configured percentage bonus
        double bonusPerLevel = AEConfig.RAVENOUS_EDGE_DAMAGE_PER_LEVEL.get();
        // For example, level 2 with 0.15 per level gives 1.3, so 10 damage becomes 13.
        float multiplier = (float) (1.0 + (level * bonusPerLevel));

        event.setAmount(event.getAmount() * multiplier);

        // Drain food from the attacker on each hit
        float exhaustion = (float) (level * AEConfig.RAVENOUS_EDGE_EXHAUSTION_PER_HIT.get());
        // Food drains once per damage event that reaches this handler. For example, level 2 × 0.5
        // gives 1.0 exhaustion per hit.
        player.causeFoodExhaustion(exhaustion);
    }
}
