// Stand-in for Minecraft's RegistryAccess: the game's registries, built-in and loaded from data, by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    @SuppressWarnings("unchecked")
    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess() {
            public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
                return (HolderLookup.RegistryLookup<T>) registries.getOptional(key.identifier())
                        .orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
            }
        };
    }
}
