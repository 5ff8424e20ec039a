package com.eltemex.arcane_enchantments.core.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;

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

    }
}
