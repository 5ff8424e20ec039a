/*
 * Runs data generation into a new directory and compares it file by file with the committed
 * generated tree, then spot-checks fields in three enchantment JSON files. files() lists every
 * regular file under a root as sorted relative paths, so the two trees can be compared as lists
 * before their contents are compared.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.neoforged.fml.Launcher;

import org.junit.jupiter.api.Test;

class DataGenerationTest {
    @Test
    void dataRunWritesTheCommittedFilesAndABootLoadsAllTenEnchantments() throws Exception {
        Path output = Files.createTempDirectory("generated");
        Launcher.runData(Files.createTempDirectory("arcane"), output);

        List<Path> expected = files(TestGame.generated());
        // Comparing the path lists first catches extra or missing files, which the content loop
        // alone would not report for extras.
        assertEquals(expected, files(output));
        for (Path file : expected) {
            assertEquals(Files.readString(TestGame.generated().resolve(file)), Files.readString(output.resolve(file)), file.toString());
        }
        // This counts every key in the enchantment registry after boot, without filtering by
        // namespace.
        assertEquals(10, TestGame.registry(Registries.ENCHANTMENT).keySet().size());
    }

    @Test
    void enchantmentFilesCarryTheirDefinitions() throws Exception {
        assertEquals(0.0, enchantment("indestructibility").getAsJsonObject("effects").getAsJsonArray("minecraft:item_damage")
                .get(0).getAsJsonObject().getAsJsonObject("effect").get("value").getAsDouble());
        assertEquals("#minecraft:enchantable/sweeping", enchantment("executioner").get("primary_items").getAsString());
        assertEquals("minecraft:mending", enchantment("hungry_steel").get("exclusive_set").getAsString());
    }

    private static JsonObject enchantment(String name) throws Exception {
        return JsonParser.parseString(Files.readString(TestGame.generated().resolve("data/arcane_enchantments/enchantment/" + name + ".json"))).getAsJsonObject();
    }

    private static List<Path> files(Path root) throws Exception {
        try (Stream<Path> walk = Files.walk(root)) {
            // Sorting makes the order independent of how the file system walks the tree, and
            // try-with-resources closes the walk.
            return walk.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }
}
