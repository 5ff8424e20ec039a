/*
 * Entry point the mod loader constructs with the mod event bus and the mod's container. The
 * constructor registers the common config spec with the container and hands the mod event bus to
 * the loot-modifier registry. It then attaches six static handler methods to the game-wide
 * NeoForge bus, not the mod bus, and logs once at the end.
 */
package com.eltemex.arcane_enchantments;

import com.mojang.logging.LogUtils;
import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.events.BlockCapturingEnchantmentEvent;
import com.eltemex.arcane_enchantments.core.events.BlockCapturingLootEvent;
import com.eltemex.arcane_enchantments.core.events.NeptunesFavorFishingEvents;
import com.eltemex.arcane_enchantments.core.events.TwilightHarvestEvents;
import com.eltemex.arcane_enchantments.core.events.VampiricBiteEvents;
import com.eltemex.arcane_enchantments.core.registry.AELootModifiers;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(ArcaneEnchantments.MOD_ID)
public class ArcaneEnchantments {

    public static final String MOD_ID = "arcane_enchantments";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ArcaneEnchantments(IEventBus modEventBus, ModContainer modContainer) {

        // Register config
        modContainer.registerConfig(ModConfig.Type.COMMON, AEConfig.SPEC);

        // Register loot modifiers
        AELootModifiers.register(modEventBus);

        // Register game event handlers without @SubscribeEvent
        NeoForge.EVENT_BUS.addListener(NeptunesFavorFishingEvents::onItemFished);
        // addListener infers the event type from the referenced method's single parameter.
        NeoForge.EVENT_BUS.addListener(TwilightHarvestEvents::onBlockBreak);
        // The anvil handler and the villager-trade handler live in one class but are registered as
        // two separate listeners.
        NeoForge.EVENT_BUS.addListener(BlockCapturingEnchantmentEvent::onAnvilCraft);
        NeoForge.EVENT_BUS.addListener(BlockCapturingEnchantmentEvent::onTradeWithVillager);
        NeoForge.EVENT_BUS.addListener(BlockCapturingLootEvent::onItemPickup);
        NeoForge.EVENT_BUS.addListener(VampiricBiteEvents::onMobKilled);

        LOGGER.info("Arcane Enchantments initialized!");
    }
}
