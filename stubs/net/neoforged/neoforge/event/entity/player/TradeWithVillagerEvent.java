// Stand-in for NeoForge's TradeWithVillagerEvent: a player made a trade.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge, this stub keeps no villager.
 */
public class TradeWithVillagerEvent extends Event {
    private final Player player;
    private final MerchantOffer offer;

    public TradeWithVillagerEvent(Player player, MerchantOffer offer) {
        this.player = player;
        this.offer = offer;
    }

    public Player getEntity() {
        return player;
    }

    public MerchantOffer getMerchantOffer() {
        return offer;
    }
}
