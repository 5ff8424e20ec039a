/*
 * Checks the global loot modifiers by rolling registered loot tables in a fresh level with a
 * chosen seed. boot() registers an empty end city table, an empty dungeon table and a test vault
 * table that holds an enchanted book. roll() is also used by BlockCapturingTest. The tests cover a
 * chance-based book on the end city chest, data pack modifiers adding items to the one table they
 * name, and a modifier left out when its mod is absent.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltemex.arcane_enchantments.common.loot.RemoveCapturingModifier;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.loot.LootModifierManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LootModifierTest {
    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot();
        TestGame.lootTable("minecraft:chests/end_city_treasure");
        TestGame.lootTable("minecraft:chests/simple_dungeon");
        TestGame.lootTable("aetest:chests/vault", new ItemStack(Items.ENCHANTED_BOOK));
    }

    /**
     * Builds a level whose random source is seeded with seed and rolls the table with an origin
     * and an empty tool under the fishing parameter set, so the same seed gives the same loot.
     */
    static List<ItemStack> roll(String table, long seed) {
        ServerLevel level = new ServerLevel(new MinecraftServer(), RandomSource.create(seed));
        LootTable lootTable = level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table)));
        return lootTable.getRandomItems(new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, new Vec3(0, 0, 0))
                .withParameter(LootContextParams.TOOL, ItemStack.EMPTY).create(LootContextParamSets.FISHING));
    }

    @Test
    void endCityChestGainsIndestructibilityBookOnASuccessfulRoll() {
        // Finds the first seed whose first float is below 0.02 and the first whose first float is
        // at or above it. This gives one seed expected to add the book and one expected to add
        // nothing, without hard-coding either value.
        long seed = 0, miss = 0;
        while (RandomSource.create(seed).nextFloat() >= 0.02F) seed++;
        while (RandomSource.create(miss).nextFloat() < 0.02F) miss++;

        List<ItemStack> loot = roll("minecraft:chests/end_city_treasure", seed);
        assertEquals(1, loot.size());
        ItemEnchantments stored = loot.get(0).get(DataComponents.STORED_ENCHANTMENTS);
        assertEquals(1, stored.getLevel(TestGame.enchantment(AEEnchantments.INDESTRUCTIBILITY)));
        // The miss seed gives an empty list, and the hit seed rolls nothing from the dungeon
        // table, which ties the book to the end city table alone.
        assertEquals(List.of(), roll("minecraft:chests/end_city_treasure", miss));
        assertEquals(List.of(), roll("minecraft:chests/simple_dungeon", seed));
    }

    @Test
    void dataPackModifiersAddTheirItemsToTheTableTheyName() {
        List<ItemStack> loot = roll("aetest:chests/vault", 1);
        // Expects the vault's own book plus two added stacks, in order: an iron axe at index 1 and
        // an iron hoe of count 2 at index 2.
        assertEquals(3, loot.size());
        assertTrue(loot.get(1).is(Items.IRON_AXE));
        assertTrue(loot.get(2).is(Items.IRON_HOE));
        assertEquals(2, loot.get(2).getCount());
        TestGame.lootTable("aetest:chests/other", new ItemStack(Items.ENCHANTED_BOOK));
        // A table with a different id keeps only its own book, so the modifiers match by table
        // name.
        assertEquals(1, roll("aetest:chests/other", 1).size());
    }

    @Test
    void modifierOfAnAbsentModIsNotLoaded() {
        // No RemoveCapturingModifier is loaded, since boot() here names no other mod.
        assertTrue(LootModifierManager.getAllLootMods().stream().noneMatch(modifier -> modifier instanceof RemoveCapturingModifier));
    }
}
