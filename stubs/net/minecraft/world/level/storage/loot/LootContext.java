// Stand-in for Minecraft's LootContext: one loot roll, with the id of the table being rolled.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final Identifier queriedLootTableId;

    public LootContext(LootParams params, Identifier queriedLootTableId) {
        this.params = params;
        this.queriedLootTableId = queriedLootTableId;
    }

    public ServerLevel getLevel() {
        return params.getLevel();
    }

    public RandomSource getRandom() {
        return params.getLevel().getRandom();
    }

    public Identifier getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
