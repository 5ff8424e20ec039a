package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Handles Feral Agility enchantment logic:
 * - Applies movement speed bonus based on enchantment level
 * - Drains food when moving (movement exhaustion)
 * 
 * Movement speed is applied via an AttributeModifier on MOVEMENT_SPEED.
 * Exhaustion is proportional to distance traveled each tick.
 */
@EventBusSubscriber
public class FeralAgilityEvents {

    // Unique identifier for the speed modifier (prevents duplicates)
    private static final Identifier FERAL_AGILITY_ID = 
        Identifier.fromNamespaceAndPath("arcane_enchantments", "feral_agility");

    // Track previous move distance per player for delta calculation (weak refs to avoid memory leaks)
    private static final Map<Player, Float> LAST_MOVE_DIST = new WeakHashMap<>();

    /**
     * This runs every tick for every player, so the work is kept to a modifier lookup and one map
     * update.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();

        // Only process on server side
        if (player.level().isClientSide()) {
            return;
        }

        // Get enchantment level from boots
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        int level = AEEnchantments.getLevel(boots, AEEnchantments.FERAL_AGILITY);

        // Check if enchantment is enabled via config
        if (!AEConfig.isEnchantmentEnabled(AEConfig.FERAL_AGILITY_ENABLED)) {
            // Setting the level to 0 instead of returning means that disabling the config also
            // removes an existing modifier on the next tick.
            level = 0; // Disable if config says so
        }

        // Apply/remove speed modifier
        AttributeInstance speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speedAttr == null) {
            return;
        }

        AttributeModifier existing = speedAttr.getModifier(FERAL_AGILITY_ID);

        if (level <= 0) {
            // Enchantment removed - strip modifier
            if (existing != null) {
                speedAttr.removeModifier(FERAL_AGILITY_ID);
            }
            // Forget the stale distance so re-equipping does not drain for past movement
            LAST_MOVE_DIST.remove(player);
            // Returning here skips the exhaustion step, so no food drains while the boots are
            // absent or the enchantment is disabled.
            return;
        }

        // Enchantment present - apply or update modifier
        double speedBonus = level * AEConfig.FERAL_AGILITY_SPEED_PER_LEVEL.get();
        // The tolerance avoids re-adding the modifier every tick over floating-point noise. It is
        // rebuilt only when the level or the configured bonus changes.
        if (existing == null || Math.abs(existing.amount() - speedBonus) > 0.001) {
            speedAttr.removeModifier(FERAL_AGILITY_ID);
            // The transient modifier is not saved with the player, so this tick-by-tick check
            // restores it after a reload. ADD_MULTIPLIED_TOTAL scales final speed by (1 + bonus).
            // For example, level 2 × 0.05 gives +10%.
            speedAttr.addTransientModifier(new AttributeModifier(
                FERAL_AGILITY_ID,
                speedBonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            ));
        }

        // Movement exhaustion - drain food proportional to distance moved
        float last = LAST_MOVE_DIST.getOrDefault(player, player.moveDist);
        // On the first tick with no entry, the default equals the current moveDist, so the delta
        // is 0 and nothing drains.
        LAST_MOVE_DIST.put(player, player.moveDist);

        // Only a positive delta drains food. If moveDist drops, nothing is charged, and the new
        // value becomes the baseline.
        if (player.moveDist > last) {
            float distanceMoved = player.moveDist - last;
            // For example, 0.5 blocks × level 2 × 0.01 gives 0.01 exhaustion this tick.
            float exhaustion = (float) (distanceMoved * level * AEConfig.FERAL_AGILITY_EXHAUSTION_PER_MOVE.get());
            player.causeFoodExhaustion(exhaustion);
        }
    }
}
