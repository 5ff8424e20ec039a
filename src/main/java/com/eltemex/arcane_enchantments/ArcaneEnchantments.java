package com.eltemex.arcane_enchantments;

import com.mojang.logging.LogUtils;
import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AELootModifiers;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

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

        LOGGER.info("Arcane Enchantments initialized!");
    }
}
