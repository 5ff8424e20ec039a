/*
 * Generates the global loot modifier data for the "arcane_enchantments" namespace. start()
 * registers named modifiers through the inherited add, each pairing a modifier with its
 * conditions. Most are AddEnchantedBookModifier entries that take an enchantment id, a level and a
 * chance, and fire when the loot table id matches. The private helpers build the matching
 * condition and a name made from a prefix plus the level or chest name. Entries that depend on
 * another mod also carry a ModLoadedCondition, which makes them apply only when that mod is
 * present.
 */
package com.eltemex.arcane_enchantments.core.datagen;

import com.eltemex.arcane_enchantments.common.loot.AddEnchantedBookModifier;
import com.eltemex.arcane_enchantments.common.loot.RemoveCapturingModifier;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public class AEGlobalLootModifiersProvider extends GlobalLootModifierProvider {
    public AEGlobalLootModifiersProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The third argument is the namespace the generated modifier files are written under.
        super(output, registries, "arcane_enchantments");
    }

    @Override
    protected void start() {
        // The end city treasure chest gets Indestructibility at level 1 with chance 0.02F; how the
        // chance is rolled is decided by AddEnchantedBookModifier.
        this.add(
                "indestructibility_end_city",
                new AddEnchantedBookModifier(
                        vanillaChestCondition("chests/end_city_treasure"),
                        AEEnchantments.INDESTRUCTIBILITY.identifier(),
                        1,
                        0.02F
                )
        );

        // These calls make three separate modifiers on the same mineshaft table, named
        // vein_miner_mineshaft_lvl1 to lvl3. Higher levels get lower chances, for example 0.05F
        // for level 1 and 0.005F for level 3.
        addVeinMinerToMineshaft(1, 0.05F);
        addVeinMinerToMineshaft(2, 0.02F);
        addVeinMinerToMineshaft(3, 0.005F);

        // All Soul Capture entries use the same 0.005F chance; only the level differs. For
        // example, "bastion_treasure" becomes the name soul_capture_bastion_treasure and matches
        // minecraft:chests/bastion_treasure.
        addSoulCaptureToVanillaChest("ancient_city",            2);
        addSoulCaptureToVanillaChest("ancient_city_ice_box",    1);

        addSoulCaptureToVanillaChest("bastion_treasure",        2);
        addSoulCaptureToVanillaChest("bastion_hoglin_stable",   1);
        addSoulCaptureToVanillaChest("bastion_bridge",          1);
        addSoulCaptureToVanillaChest("bastion_other",           1);

        // The condition array is empty, so no loot table filter is attached. The entry is gated
        // only on the apothic_spawners mod being loaded, and the modifier itself decides what to
        // strip.
        this.add(
                "remove_capturing",
                new RemoveCapturingModifier(new LootItemCondition[0]),
                new ModLoadedCondition("apothic_spawners")
        );
        
    }

    /**
     * Wraps a single LootTableIdCondition for a table in the "minecraft" namespace, in the array
     * form the modifier constructors expect.
     */
    private static LootItemCondition[] vanillaChestCondition(String path) {
        return new LootItemCondition[]{
                LootTableIdCondition.builder(
                        Identifier.fromNamespaceAndPath("minecraft", path)
                ).build()
        };
    }

/**
 * The level is put into the modifier name, so each level needs its own call to keep the generated
 * entry names distinct.
 */
private void addVeinMinerToMineshaft(int level, float chance) {
    add(
            "vein_miner_mineshaft_lvl" + level,
            new AddEnchantedBookModifier(
                    vanillaChestCondition("chests/abandoned_mineshaft"),
                    AEEnchantments.VEIN_MINER.identifier(),
                    level,
                    chance
            )
    );
}

    /**
     * Sends the given chest to the generic helper under the "twilightforest" namespace, with a
     * fixed 0.1F chance. For example, "x" gives the name twilight_harvest_x and the table
     * twilightforest:chests/x.
     */
    private void addTwilightHarvestToChest(String chestName, int level) {
        addEnchantedBookToChest(
                "twilight_harvest_" + chestName,
                "twilightforest",
                "chests/" + chestName,
                AEEnchantments.TWILIGHT_HARVEST,
                level,
                0.1F
        );
    }

    /**
     * Same pattern as the Vein Miner helper, but keyed by chest name, with a fixed chance.
     */
    private void addSoulCaptureToVanillaChest(String chestName, int level) {
        add(
                "soul_capture_" + chestName,
                new AddEnchantedBookModifier(
                        vanillaChestCondition("chests/" + chestName),
                        AEEnchantments.SOUL_CAPTURE.identifier(),
                        level,
                        0.005F
                )
        );
    }


    /**
     * Uses one string both as the loot table namespace and as the mod id checked by
     * ModLoadedCondition, so the helper only fits mods whose tables live under their own mod id.
     */
    private void addEnchantedBookToChest(
            String name,
            String modId,
            String lootTablePath,
            ResourceKey<Enchantment> enchantment,
            int level,
            float chance
    ) {
        this.add(
                name,
                new AddEnchantedBookModifier(
                        new LootItemCondition[]{
                                LootTableIdCondition.builder(
                                        Identifier.fromNamespaceAndPath(modId, lootTablePath)
                                ).build()
                        },
                        enchantment.identifier(),
                        level,
                        chance
                ),
                new ModLoadedCondition(modId)
        );
    }
}
