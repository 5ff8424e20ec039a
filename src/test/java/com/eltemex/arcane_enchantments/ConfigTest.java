/*
 * Checks the common config lifecycle. Before launch the spec is unloaded and the getters still
 * answer. Then a handwritten TOML file in a temporary game directory is read at boot: in-range
 * values are applied, an out-of-range value falls back to its default, and the file is rewritten
 * with the missing keys and their comments.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.Launcher;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void fileIsWrittenWithDefaultsAndEditedValuesTakeEffect() throws Exception {
        assertFalse(AEConfig.SPEC.isLoaded());
        // Executioner reads as enabled before anything is loaded, so the toggle check must give
        // the default while the spec is unloaded.
        assertTrue(AEConfig.isEnchantmentEnabled(AEConfig.EXECUTIONER_ENABLED));

        Path gameDir = Files.createTempDirectory("arcane");
        Path file = gameDir.resolve("config/arcane_enchantments-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[executioner]\nenabled = false\nhpThreshold = 0.3\n[vein_miner]\nbaseBlocks = 500\n");
        Launcher.boot(gameDir, List.of());

        assertFalse(AEConfig.isEnchantmentEnabled(AEConfig.EXECUTIONER_ENABLED));
        assertEquals(0.3, AEConfig.EXECUTIONER_HP_THRESHOLD.get());
        assertEquals(8, AEConfig.VEIN_MINER_BASE_BLOCKS.get()); // out of range: back to the default
        String written = Files.readString(file);
        assertTrue(written.contains("copyBookCostMultiplier = 4.0"), written);
        // These keys were absent from the handwritten file, so their presence shows the file was
        // rewritten with the defaults and comments filled in.
        assertTrue(written.contains("#Disable to turn off Soul Capture effects."), written);
    }
}
