// Stand-in for NeoForge's ItemFishedEvent: a catch is reeled in; cancelling it keeps the catch from the player.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ItemFishedEvent extends Event implements ICancellableEvent {
    private final FishingHook hook;

    public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, FishingHook hook) {
        this.hook = hook;
    }

    public Player getEntity() {
        return hook.getPlayerOwner();
    }

    public FishingHook getHookEntity() {
        return hook;
    }
}
