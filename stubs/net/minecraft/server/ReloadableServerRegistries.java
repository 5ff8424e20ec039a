// Stand-in for Minecraft's ReloadableServerRegistries: finds loot tables by key.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        private final RegistryAccess registries;

        public Holder(RegistryAccess registries) {
            this.registries = registries;
        }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return registries.lookupOrThrow(Registries.LOOT_TABLE).get(key).map(net.minecraft.core.Holder::value).orElse(LootTable.EMPTY);
        }
    }
}
