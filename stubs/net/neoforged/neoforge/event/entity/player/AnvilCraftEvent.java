// Stand-in for NeoForge's AnvilCraftEvent: an anvil craft; Post carries the stack the player takes out.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class AnvilCraftEvent extends Event {
    private final ItemStack output;

    protected AnvilCraftEvent(Player player, ItemStack output) {
        this.output = output;
    }

    public ItemStack getOutput() {
        return output;
    }

    public static class Post extends AnvilCraftEvent {
        public Post(Player player, ItemStack output) {
            super(player, output);
        }
    }
}
