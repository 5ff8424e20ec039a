// Stand-in for Minecraft's LootTable: a fixed list of items, handed through the global loot modifiers when rolled.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifierManager;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<ItemStack> items;

    public LootTable(List<ItemStack> items) {
        this.items = items;
    }

    /**
     * Copies a fixed list instead of rolling Minecraft's pools and functions.
     */
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (ItemStack item : items) loot.add(item.copy());
        Identifier id = BuiltInRegistries.REGISTRY.getOptional(Registries.LOOT_TABLE.identifier())
                .map(registry -> ((Registry<LootTable>) registry).getKey(this)).orElse(null);
        LootContext context = new LootContext(params, id);
        for (IGlobalLootModifier modifier : LootModifierManager.getAllLootMods()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }
}
