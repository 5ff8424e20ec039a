/*
 * Global loot modifier that, on a successful random roll, adds an enchanted book holding one
 * enchantment at a configured level. The enchantment is stored as an identifier and resolved
 * against the level's enchantment registry on each apply. An identifier that matches no
 * enchantment adds nothing. CODEC reads the conditions and priority, a required "enchantment" and
 * "level", and an optional "chance" that defaults to 1.0.
 */
package com.eltemex.arcane_enchantments.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class AddEnchantedBookModifier extends LootModifier {

    public static final MapCodec<AddEnchantedBookModifier> CODEC = RecordCodecBuilder.mapCodec(
        inst -> codecStart(inst).and(
            inst.group(
                Identifier.CODEC.fieldOf("enchantment").forGetter(m -> m.enchantmentId),
                Codec.INT.fieldOf("level").forGetter(m -> m.level),
                Codec.FLOAT.optionalFieldOf("chance", 1.0f).forGetter(m -> m.chance)
            )
        ).apply(inst, AddEnchantedBookModifier::new)
    );

    private final Identifier enchantmentId;
    /**
     * Written into the book as given; no range check is made here.
     */
    private final int level;
    private final float chance;

    public AddEnchantedBookModifier(LootItemCondition[] conditionsIn, int priority, Identifier enchantmentId, int level, float chance) {
        super(conditionsIn, priority);
        this.enchantmentId = enchantmentId;
        this.level = level;
        this.chance = chance;
    }

    public AddEnchantedBookModifier(LootItemCondition[] conditionsIn, Identifier enchantmentId, int level, float chance) {
        this(conditionsIn, 1000, enchantmentId, level, chance);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The roll happens before the registry lookup, so a miss does no lookup at all. With
        // chance 0.3, a roll of 0.45 returns here, while a roll of 0.1 continues.
        if (context.getRandom().nextFloat() >= this.chance) {
            return generatedLoot;
        }

        // lookupOrThrow throws only if the enchantment registry itself is missing. An unknown
        // identifier instead yields an empty Optional.
        Optional<Holder.Reference<Enchantment>> enchantment = context.getLevel()
            .registryAccess()
            .lookupOrThrow(Registries.ENCHANTMENT)
            .get(ResourceKey.create(Registries.ENCHANTMENT, this.enchantmentId));

        if (enchantment.isPresent()) {
            ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
            // Starts from an empty set, so the book carries exactly this one enchantment.
            ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            enchantments.set(enchantment.get(), this.level);
            // Books keep their enchantments in STORED_ENCHANTMENTS rather than applying them to
            // the item itself.
            book.set(DataComponents.STORED_ENCHANTMENTS, enchantments.toImmutable());
            generatedLoot.add(book);
        }

        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
