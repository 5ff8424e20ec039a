// Stand-in for NeoForge's LootModifierManager: the global loot modifiers loaded from data, in load order.
package net.neoforged.neoforge.common.loot;

import java.util.ArrayList;
import java.util.List;

public class LootModifierManager {
    private static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();

    public static List<IGlobalLootModifier> getAllLootMods() {
        return LOOT_MODIFIERS;
    }
}
