// Stand-in for Minecraft's FishingHook: the bobber a player has cast.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FishingHook extends Entity {
    private final Player owner;

    /**
     * luck and lureSpeed are ignored here; Minecraft's hook stores them.
     */
    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(EntityType.FISHING_BOBBER, level);
        this.owner = player;
    }

    public Player getPlayerOwner() {
        return owner;
    }
}
