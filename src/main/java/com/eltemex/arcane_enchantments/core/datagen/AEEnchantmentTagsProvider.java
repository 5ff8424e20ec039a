/*
 * Generates enchantment tag data for the arcane_enchantments namespace by placing the mod's
 * enchantments into vanilla enchantment tags. The data generator calls addTags with a registry
 * lookup, and the tag builders filled there are written out as tag files.
 */
package com.eltemex.arcane_enchantments.core.datagen;

import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagEntry;
import net.minecraft.world.item.enchantment.Enchantment;

public class AEEnchantmentTagsProvider extends TagsProvider<Enchantment> {

    public AEEnchantmentTagsProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider
    ) {
        super(
                output,
                Registries.ENCHANTMENT,
                lookupProvider,
                "arcane_enchantments"
        );
    }


    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Marks these four as non-treasure, so they are handled as regular enchantments rather
        // than treasure-only ones.
        tag(EnchantmentTags.NON_TREASURE)
                .add(AEEnchantments.VAMPIRIC_BITE)
                .add(AEEnchantments.EXECUTIONER)
                .add(AEEnchantments.RAVENOUS_EDGE)
                .add(AEEnchantments.FERAL_AGILITY);

        // Requesting the same tag key again extends the same builder. The entry is optional, so it
        // is skipped instead of failing when the capturing enchantment is not present.
        tag(EnchantmentTags.NON_TREASURE)
                .remove(TagEntry.optionalElement(Identifier.fromNamespaceAndPath("apothic_spawners", "capturing")));

        tag(EnchantmentTags.IN_ENCHANTING_TABLE)
                .add(AEEnchantments.SOUL_CAPTURE);

        // Hungry Steel and Neptune's Favor are also added to the treasure tag below, so they stay
        // tradeable while counting as treasure.
        tag(EnchantmentTags.TRADEABLE)
                .add(AEEnchantments.HUNGRY_STEEL)
                .add(AEEnchantments.NEPTUNES_FAVOR);


        tag(EnchantmentTags.TREASURE)
                .add(AEEnchantments.HUNGRY_STEEL)
                .add(AEEnchantments.INDESTRUCTIBILITY)
                .add(AEEnchantments.VEIN_MINER)
                .add(AEEnchantments.NEPTUNES_FAVOR)
                .add(AEEnchantments.TWILIGHT_HARVEST);
    }
}
