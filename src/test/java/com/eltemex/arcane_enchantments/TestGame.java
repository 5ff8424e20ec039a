/*
 * Shared fixtures for the mod's tests. Every helper builds on one static server level seeded with
 * 42, and boot starts the mod loader in a fresh temporary folder. The other helpers look up
 * enchantments through that level's registries, build enchanted stacks, players and mobs, tag
 * registry values and register loot tables. All of this state is static, so whatever one test
 * registers or tags stays in place for every later test in the same run.
 */
package com.eltemex.arcane_enchantments;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.Launcher;

/** Boots the mod through the stand-in loader, as a game would, and builds what the tests play with. */
final class TestGame {
    /**
     * Seed 42 makes random rolls repeat from run to run. Blocks set by one test stay for the next,
     * so tests keep to separate coordinates.
     */
    static ServerLevel level = new ServerLevel(new MinecraftServer(), RandomSource.create(42));

    static void boot(String... mods) throws Exception {
        Launcher.boot(Files.createTempDirectory("arcane"), List.of(mods));
    }

    static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    static Holder<Enchantment> enchantment(String id) {
        // An id without a colon gets the minecraft namespace, so "sharpness" and
        // "minecraft:sharpness" find the same entry.
        return enchantment(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id)));
    }

    static ItemStack enchanted(ItemLike item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment(key), enchantmentLevel);
        return stack;
    }

    static Player player() {
        return new Player(level) {};
    }

    static LivingEntity mob(String id) {
        // Registers a bare entity type only when the id is missing, so repeated calls with one id
        // share one type instead of registering it twice.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(id))
                .orElseGet(() -> Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.parse(id), new EntityType<>()));
        return new LivingEntity((EntityType<? extends LivingEntity>) type, level) {};
    }

    @SuppressWarnings("unchecked")
    static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.identifier());
    }

    /**
     * The cast throws unless wrapAsHolder returns a Holder.Reference. bindTags replaces the
     * holder's tags, so a second call drops the earlier tag.
     */
    static <T> void tag(Registry<T> registry, T value, TagKey<T> tag) {
        ((Holder.Reference<T>) registry.wrapAsHolder(value)).bindTags(List.of(tag));
    }

    static void lootTable(String id, ItemStack... items) {
        // Lands in the loot table registry of the registry of registries, which is where the
        // server's reloadable registries read tables from.
        Registry.register(registry(Registries.LOOT_TABLE), Identifier.parse(id), new LootTable(List.of(items)));
    }

    static Path generated() {
        return Path.of("src/generated/resources");
    }
}
