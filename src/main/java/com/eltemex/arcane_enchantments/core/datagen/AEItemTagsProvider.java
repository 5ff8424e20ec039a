/*
 * Generates item tag data for the "arcane_enchantments" namespace. addTags fills the
 * TWILIGHT_HARVEST_ENCHANTABLE tag with the iron axe and the iron hoe.
 */
package com.eltemex.arcane_enchantments.core.datagen;

import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class AEItemTagsProvider extends TagsProvider<Item> {

    public AEItemTagsProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider
    ) {
        super(
                output,
                Registries.ITEM,
                lookupProvider,
                "arcane_enchantments"
        );
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Entries are added by ResourceKey, taken from each item's built-in registry holder.
        // Adding another tool means chaining another add with its key.
        tag(AEEnchantments.TWILIGHT_HARVEST_ENCHANTABLE)
                .add(Items.IRON_AXE.builtInRegistryHolder().key())
                .add(Items.IRON_HOE.builtInRegistryHolder().key());
    }
}
