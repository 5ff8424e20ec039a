// Stand-in for Minecraft's TagsProvider: gathers a mod's tag entries and writes data/<ns>/tags/<registry>/<tag>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> new TagAppender<>());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cachedOutput) {
        // Entries are written without checking that they exist in the registry; Minecraft's
        // TagsProvider fails the run when a required element or tag is missing.
        addTags(lookupProvider.join());
        builders.forEach((tag, appender) -> {
            JsonObject json = new JsonObject();
            json.add("values", appender.values);
            if (!appender.remove.isEmpty()) json.add("remove", appender.remove);
            DataProvider.saveStable(cachedOutput, json, output.getOutputFolder().resolve("data/" + tag.location().getNamespace()
                    + "/tags/" + registryKey.identifier().getPath() + "/" + tag.location().getPath() + ".json"));
        });
        return CompletableFuture.completedFuture(null);
    }

    public static class TagAppender<T> {
        private final JsonArray values = new JsonArray();
        private final JsonArray remove = new JsonArray();

        public TagAppender<T> add(ResourceKey<T> key) {
            values.add(json(TagEntry.element(key.identifier())));
            return this;
        }

        public TagAppender<T> remove(TagEntry entry) {
            remove.add(json(entry));
            return this;
        }

        private static JsonElement json(TagEntry entry) {
            if (entry.required()) return new JsonPrimitive(entry.id().toString());
            JsonObject json = new JsonObject();
            json.addProperty("id", entry.id().toString());
            json.addProperty("required", false);
            return json;
        }
    }
}
