package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.compat.ModCompat;
import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

/**
 * Fallback event to strip Capturing enchantment on item pickup.
 */
public class BlockCapturingLootEvent {
    
    /**
     * Strip Capturing enchantment when player picks up items.
     */
    public static void onItemPickup(ItemEntityPickupEvent.Pre event) {
        if (!AEConfig.BLOCK_CAPTURING_ENCHANTMENT.get()) {
            return;
        }
        
        if (!ModCompat.isApothicSpawnersLoaded()) {
            return;
        }
        
        BlockCapturingEnchantmentEvent.stripCapturing(event.getItemEntity().getItem());
    }
}
