// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: runs registry bootstraps and writes each enchantment as the game's JSON.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.ConditionalEffect;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.SetValue;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder registries;

    /**
     * The lookup future is ignored here, whereas NeoForge builds the registries from it and also
     * takes the mod ids whose entries it writes.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<net.minecraft.core.HolderLookup.Provider> lookupProvider, RegistrySetBuilder registries) {
        this.output = output;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        for (RegistrySetBuilder.Entry<?> entry : registries.entries) {
            bootstrap(cache, entry);
        }
        // Returns an already finished future and drops the futures from saveStable, unlike
        // NeoForge, which waits for every write.
        return CompletableFuture.completedFuture(null);
    }

    private <T> void bootstrap(CachedOutput cache, RegistrySetBuilder.Entry<T> entry) {
        Map<ResourceKey<T>, T> registered = new LinkedHashMap<>();
        entry.bootstrap().run(new BootstrapContext<>() {
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                registered.put(key, value);
                return new Holder.Reference<>(key, value);
            }

            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                return new HolderGetter<>() {
                    public Optional<Holder.Reference<S>> get(ResourceKey<S> key) {
                        return Optional.of(new Holder.Reference<>(key, null));
                    }

                    public Optional<HolderSet.Named<S>> get(TagKey<S> tag) {
                        return Optional.of(new HolderSet.Named<>(tag));
                    }
                };
            }
        });
        // Each value is cast to Enchantment and its JSON is built by hand, whereas NeoForge writes
        // the entries of any registry with that registry's codec.
        registered.forEach((key, value) -> DataProvider.saveStable(cache, encode((Enchantment) value),
                output.getOutputFolder().resolve("data/" + key.identifier().getNamespace() + "/" + entry.key().identifier().getPath()
                        + "/" + key.identifier().getPath() + ".json")));
    }

    private static JsonElement encode(Enchantment enchantment) {
        Enchantment.EnchantmentDefinition definition = enchantment.definition();
        JsonObject json = new JsonObject();
        JsonObject description = new JsonObject();
        description.addProperty("translate", enchantment.description());
        json.add("description", description);
        enchantment.exclusiveSet().ifPresent(set -> json.add("exclusive_set", encode(set)));
        json.add("supported_items", encode(definition.supportedItems()));
        definition.primaryItems().ifPresent(set -> json.add("primary_items", encode(set)));
        json.addProperty("weight", definition.weight());
        json.addProperty("max_level", definition.maxLevel());
        json.add("min_cost", encode(definition.minCost()));
        json.add("max_cost", encode(definition.maxCost()));
        json.addProperty("anvil_cost", definition.anvilCost());
        JsonArray slots = new JsonArray();
        definition.slots().forEach(slot -> slots.add(slot.name().toLowerCase()));
        json.add("slots", slots);
        if (!enchantment.effects().isEmpty()) {
            JsonObject effects = new JsonObject();
            enchantment.effects().forEach((type, list) -> {
                JsonArray array = new JsonArray();
                for (Object conditional : list) {
                    // Effects must be set effects with constant values or these casts throw, and
                    // their conditions are dropped, whereas the game's codec writes any effect
                    // with its conditions.
                    SetValue set = (SetValue) ((ConditionalEffect<?>) conditional).effect();
                    JsonObject effect = new JsonObject();
                    effect.addProperty("type", "minecraft:set");
                    effect.addProperty("value", ((LevelBasedValue.Constant) set.value()).value());
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("effect", effect);
                    array.add(wrapper);
                }
                effects.add(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getKey(type).toString(), array);
            });
            json.add("effects", effects);
        }
        return json;
    }

    private static JsonObject encode(Enchantment.Cost cost) {
        JsonObject json = new JsonObject();
        json.addProperty("base", cost.base());
        json.addProperty("per_level_above_first", cost.perLevelAboveFirst());
        return json;
    }

    private static JsonElement encode(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) return new JsonPrimitive("#" + named.key().location());
        JsonArray array = new JsonArray();
        ((HolderSet.Direct<?>) set).contents().forEach(holder -> array.add(holder.unwrapKey().orElseThrow().identifier().toString()));
        return array.size() == 1 ? array.get(0) : array;
    }
}
