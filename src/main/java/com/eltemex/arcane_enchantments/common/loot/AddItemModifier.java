/*
 * A global loot modifier that adds one stack of a single configured item to a loot table's result
 * whenever its conditions pass. CODEC reads the shared conditions and priority through codecStart
 * and reads the item from an "item" field by registry name. codec() returns that same codec, so
 * the modifier can be read from data and written back.
 */
package com.eltemex.arcane_enchantments.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class AddItemModifier extends LootModifier {

    /**
     * The fields feed the constructor in order: the conditions and priority come from codecStart,
     * then the item, matching AddItemModifier::new.
     */
    public static final MapCodec<AddItemModifier> CODEC = RecordCodecBuilder.mapCodec(
        inst -> codecStart(inst).and(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(m -> m.item)
        ).apply(inst, AddItemModifier::new)
    );

    private final Item item;

    public AddItemModifier(LootItemCondition[] conditionsIn, int priority, Item item) {
        super(conditionsIn, priority);
        this.item = item;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The stack has a count of one, and it is appended to the list that was passed in, so loot
        // generated earlier is kept and the same list is returned.
        generatedLoot.add(new ItemStack(this.item));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
