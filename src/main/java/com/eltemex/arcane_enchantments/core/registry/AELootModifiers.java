/*
 * Registers map codecs for four global loot modifiers through one deferred register in the
 * arcane_enchantments namespace. Each holder binds its registry name to a modifier class's CODEC,
 * and loot modifier data refers to that name as its type. Holders only resolve after register has
 * attached the deferred register to an event bus.
 */
package com.eltemex.arcane_enchantments.core.registry;

import com.mojang.serialization.MapCodec;
import com.eltemex.arcane_enchantments.common.loot.AddChanceItemStackModifier;
import com.eltemex.arcane_enchantments.common.loot.AddEnchantedBookModifier;
import com.eltemex.arcane_enchantments.common.loot.AddItemModifier;
import com.eltemex.arcane_enchantments.common.loot.RemoveCapturingModifier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AELootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "arcane_enchantments");

    /**
     * The supplier defers reading AddItemModifier.CODEC until the registry event fires.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<AddItemModifier>> ADD_ITEM =
            LOOT_MODIFIER_SERIALIZERS.register("add_item", () -> AddItemModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<AddEnchantedBookModifier>> ADD_ENCHANTED_BOOK =
            LOOT_MODIFIER_SERIALIZERS.register("add_enchanted_book", () -> AddEnchantedBookModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<AddChanceItemStackModifier>> ADD_CHANCE_ITEMSTACK =
            LOOT_MODIFIER_SERIALIZERS.register("add_chance_itemstack", () -> AddChanceItemStackModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<RemoveCapturingModifier>> REMOVE_CAPTURING =
            LOOT_MODIFIER_SERIALIZERS.register("remove_capturing", () -> RemoveCapturingModifier.CODEC);

    /**
     * Without this call the deferred register is never attached, so these holders stay unbound and
     * fetching their values fails.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
