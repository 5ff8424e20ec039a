// Stand-in for NeoForge's GatherDataEvent: posted on the mod bus by a data run so that mods add their providers.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    protected GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.generator = generator;
        this.lookupProvider = lookupProvider;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) {
        return generator.addProvider(true, factory.create(generator.getPackOutput()));
    }

    public <T extends DataProvider> T createProvider(DataProvider.FactoryWithLookup<T> factory) {
        return generator.addProvider(true, factory.create(generator.getPackOutput(), lookupProvider));
    }

    public DatapackBuiltinEntriesProvider createDatapackRegistryObjects(RegistrySetBuilder registrySetBuilder) {
        return createProvider((output, lookup) -> new DatapackBuiltinEntriesProvider(output, lookup, registrySetBuilder));
    }

    public static class Client extends GatherDataEvent {
        public Client(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(generator, lookupProvider);
        }
    }
}
