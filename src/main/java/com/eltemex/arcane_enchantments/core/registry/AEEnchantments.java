/*
 * Defines registry keys for the mod's enchantments and a supporting item tag, a helper that reads
 * an enchantment's level from an item stack, and a bootstrap that builds each enchantment
 * definition. Every key is created in the arcane_enchantments namespace, and bootstrap registers
 * one definition per key through the context. Item tags and the Mending enchantment are resolved
 * from the context's lookups inside bootstrap. Event handlers such as the vampiric bite events
 * call getLevel with these keys on worn or held items.
 */
package com.eltemex.arcane_enchantments.core.registry;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.SetValue;

public class AEEnchantments {
    public static final ResourceKey<Enchantment> SOUL_CAPTURE = key("soul_capture");
    public static final ResourceKey<Enchantment> VAMPIRIC_BITE = key("vampiric_bite");
    public static final ResourceKey<Enchantment> HUNGRY_STEEL = key("hungry_steel");
    public static final ResourceKey<Enchantment> INDESTRUCTIBILITY = key("indestructibility");
    public static final ResourceKey<Enchantment> EXECUTIONER = key("executioner");
    public static final ResourceKey<Enchantment> VEIN_MINER = key("vein_miner");
    public static final ResourceKey<Enchantment> RAVENOUS_EDGE = key("ravenous_edge");
    public static final ResourceKey<Enchantment> FERAL_AGILITY = key("feral_agility");
    public static final ResourceKey<Enchantment> NEPTUNES_FAVOR = key("neptunes_favor");
    public static final ResourceKey<Enchantment> TWILIGHT_HARVEST = key("twilight_harvest");

    /**
     * Item tag whose contents come from data files; it defines the supported items for Twilight
     * Harvest.
     */
    public static final TagKey<Item> TWILIGHT_HARVEST_ENCHANTABLE =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("arcane_enchantments", "enchantable/twilight_harvest"));

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("arcane_enchantments", name));
    }

    /**
     * Returns the level of the given enchantment on the stack, or 0 when the stack is empty or
     * lacks it. It scans the stack's enchantment entries and returns the first holder matching the
     * key.
     */
    public static int getLevel(ItemStack stack, ResourceKey<Enchantment> enchantment) {
        if (stack.isEmpty()) return 0;

        for (Object2IntMap.Entry<Holder<Enchantment>> entry : stack.getTagEnchantments().entrySet()) {
            // Holder.is compares against the resource key, so no registry lookup is needed here.
            if (entry.getKey().is(enchantment)) { return entry.getIntValue(); }
        }
        return 0;
    }

    /**
     * Arguments to Enchantment.definition are supported items, weight, max level, min cost, max
     * cost, anvil cost and slot group. Where two tags are given, the second is the primary items.
     * dynamicCost(base, perLevel) gives base + perLevel * (level - 1).
     */
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        var items = context.lookup(Registries.ITEM);
        var enchantments = context.lookup(Registries.ENCHANTMENT);

        // Soul Capture allows up to level 10; its minimum cost rises from 10 at level 1 to 10 + 8
        // * 9 = 82 at level 10.
        context.register(SOUL_CAPTURE, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.SWEEPING_ENCHANTABLE), 1, 10, Enchantment.dynamicCost(10, 8), Enchantment.dynamicCost(30, 8), 8, EquipmentSlotGroup.MAINHAND)
        ).build(SOUL_CAPTURE.identifier()));

        // Vampiric Bite has max level 3, worn in the head slot. At level 3 the cost window is 30
        // to 60, from 10 + 10 * 2 and 40 + 10 * 2.
        context.register(VAMPIRIC_BITE, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.HEAD_ARMOR_ENCHANTABLE), 2, 3, Enchantment.dynamicCost(10, 10), Enchantment.dynamicCost(40, 10), 4, EquipmentSlotGroup.HEAD)
        ).build(VAMPIRIC_BITE.identifier()));

        // Hungry Steel cannot share an item with Mending, since exclusiveWith names Mending
        // directly.
        context.register(HUNGRY_STEEL, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.DURABILITY_ENCHANTABLE), 2, 2, Enchantment.dynamicCost(25, 25), Enchantment.dynamicCost(75, 25), 4, EquipmentSlotGroup.ANY)
        ).exclusiveWith(HolderSet.direct(enchantments.getOrThrow(Enchantments.MENDING))).build(HUNGRY_STEEL.identifier()));

        // The ITEM_DAMAGE effect sets durability loss to a constant 0 at every level.
        context.register(INDESTRUCTIBILITY, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.DURABILITY_ENCHANTABLE), 1, 1, Enchantment.dynamicCost(11, 10), Enchantment.dynamicCost(16, 10), 8, EquipmentSlotGroup.ANY)
        ).withEffect(EnchantmentEffectComponents.ITEM_DAMAGE, new SetValue(LevelBasedValue.constant(0))).build(INDESTRUCTIBILITY.identifier()));

        // Supported on sharp weapons, while only sweeping-enchantable items are primary items. Max
        // level is 4.
        context.register(EXECUTIONER, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.SHARP_WEAPON_ENCHANTABLE), items.getOrThrow(ItemTags.SWEEPING_ENCHANTABLE), 5, 4, Enchantment.dynamicCost(5, 8), Enchantment.dynamicCost(25, 8), 2, EquipmentSlotGroup.MAINHAND)
        ).build(EXECUTIONER.identifier()));

        context.register(VEIN_MINER, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.PICKAXES), 1, 3, Enchantment.dynamicCost(15, 10), Enchantment.dynamicCost(45, 10), 8, EquipmentSlotGroup.MAINHAND)
        ).build(VEIN_MINER.identifier()));

        // Same item setup and costs as Executioner, but with a max level of 5.
        context.register(RAVENOUS_EDGE, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.SHARP_WEAPON_ENCHANTABLE), items.getOrThrow(ItemTags.SWEEPING_ENCHANTABLE), 5, 5, Enchantment.dynamicCost(5, 8), Enchantment.dynamicCost(25, 8), 2, EquipmentSlotGroup.MAINHAND)
        ).build(RAVENOUS_EDGE.identifier()));

        context.register(FERAL_AGILITY, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.FOOT_ARMOR_ENCHANTABLE), 2, 5, Enchantment.dynamicCost(10, 10), Enchantment.dynamicCost(40, 10), 4, EquipmentSlotGroup.FEET)
        ).build(FERAL_AGILITY.identifier()));

        context.register(NEPTUNES_FAVOR, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(ItemTags.FISHING_ENCHANTABLE), 1, 3, Enchantment.dynamicCost(15, 10), Enchantment.dynamicCost(65, 10), 8, EquipmentSlotGroup.MAINHAND)
        ).build(NEPTUNES_FAVOR.identifier()));

        // Supported items come from the mod's own tag instead of a vanilla item tag.
        context.register(TWILIGHT_HARVEST, Enchantment.enchantment(
                Enchantment.definition(items.getOrThrow(TWILIGHT_HARVEST_ENCHANTABLE), 1, 5, Enchantment.dynamicCost(15, 8), Enchantment.dynamicCost(40, 8), 8, EquipmentSlotGroup.MAINHAND)
        ).build(TWILIGHT_HARVEST.identifier()));
    }
}
