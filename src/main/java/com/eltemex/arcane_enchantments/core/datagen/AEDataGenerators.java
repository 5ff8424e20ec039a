/*
 * Hooks into NeoForge's client data gathering. It first adds the mod's enchantments, built by
 * AEEnchantments.bootstrap, as datapack registry objects, then registers five more providers, each
 * built from the pack output and, where the provider takes one, the registry lookup.
 */
package com.eltemex.arcane_enchantments.core.datagen;

import com.eltemex.arcane_enchantments.core.datagen.lang.AEEnglishLangProvider;
import com.eltemex.arcane_enchantments.core.datagen.lang.AERussianLangProvider;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's data generators when NeoForge gathers data.
 */
@EventBusSubscriber
public class AEDataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Client event) {
        // Runs before the providers are created so that providers taking a registry lookup get one
        // that includes these enchantments.
        event.createDatapackRegistryObjects(new RegistrySetBuilder().add(Registries.ENCHANTMENT, AEEnchantments::bootstrap));
        event.createProvider(AEEnchantmentTagsProvider::new);
        event.createProvider(AEItemTagsProvider::new);
        event.createProvider(AEGlobalLootModifiersProvider::new);
        event.createProvider(AEEnglishLangProvider::new);
        event.createProvider(AERussianLangProvider::new);
    }
}
