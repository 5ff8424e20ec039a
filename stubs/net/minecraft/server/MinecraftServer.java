// Stand-in for Minecraft's MinecraftServer: holds the registries reloaded from data (loot tables).
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;

public class MinecraftServer {
    private final ReloadableServerRegistries.Holder reloadableRegistries =
            new ReloadableServerRegistries.Holder(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }
}
