// Stand-in for NeoForge's GlobalLootModifierProvider: writes each modifier with its codec, and the list that loads them.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, JsonObject> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void start();

    public <T extends IGlobalLootModifier> void add(String modifierPath, T instance, ICondition... conditions) {
        JsonObject json = new JsonObject();
        if (conditions.length > 0) {
            JsonArray array = new JsonArray();
            for (ICondition condition : conditions) {
                JsonObject object = new JsonObject();
                object.addProperty("type", "neoforge:mod_loaded");
                // Every condition is cast to ModLoadedCondition and written as mod_loaded, whereas
                // NeoForge encodes any condition type with its codec.
                object.addProperty("modid", ((ModLoadedCondition) condition).modid());
                array.add(object);
            }
            json.add("neoforge:conditions", array);
        }
        IGlobalLootModifier.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, instance).getOrThrow().getAsJsonObject().entrySet()
                .forEach(entry -> json.add(entry.getKey(), entry.getValue()));
        toSerialize.put(modifierPath, json);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        start();
        JsonArray entries = new JsonArray();
        toSerialize.forEach((name, json) -> {
            entries.add(modid + ":" + name);
            DataProvider.saveStable(cache, json, output.getOutputFolder().resolve("data/" + modid + "/loot_modifiers/" + name + ".json"));
        });
        JsonObject list = new JsonObject();
        list.addProperty("replace", false);
        list.add("entries", entries);
        return DataProvider.saveStable(cache, list, output.getOutputFolder().resolve("data/neoforge/loot_modifiers/global_loot_modifiers.json"));
    }
}
