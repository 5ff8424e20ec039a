/*
 * Global loot modifier that appends a copy of one configured item stack to generated loot with a
 * fixed probability. Each of its conditions must pass first. CODEC reads the conditions and
 * priority through codecStart, plus a required "itemstack" and an optional "chance" that defaults
 * to 1.0.
 */
package com.eltemex.arcane_enchantments.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class AddChanceItemStackModifier extends LootModifier {

    public static final MapCodec<AddChanceItemStackModifier> CODEC = RecordCodecBuilder.mapCodec(
        inst -> codecStart(inst).and(
            inst.group(
                ItemStack.CODEC.fieldOf("itemstack").forGetter(m -> m.itemStack),
                Codec.FLOAT.optionalFieldOf("chance", 1.0F).forGetter(m -> m.chance)
            )
        ).apply(inst, AddChanceItemStackModifier::new)
    );

    private final ItemStack itemStack;
    /**
     * Compared against nextFloat in [0, 1): 1.0 always adds, and 0 or below never does. For
     * example, 0.25 adds the stack only on rolls below 0.25.
     */
    private final float chance;

    public AddChanceItemStackModifier(LootItemCondition[] conditionsIn, int priority, ItemStack stack, float chance) {
        super(conditionsIn, priority);
        this.itemStack = stack;
        this.chance = chance;
    }

    public AddChanceItemStackModifier(LootItemCondition[] conditionsIn, ItemStack stack, float chance) {
        // Uses priority 1000 when none is given.
        this(conditionsIn, 1000, stack, chance);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // If any condition fails, the loot is returned unchanged before the random roll is made.
        for (LootItemCondition condition : this.conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }

        if (context.getRandom().nextFloat() < this.chance) {
            // Adds a copy, so later changes to the dropped stack cannot alter the template held in
            // this modifier.
            generatedLoot.add(this.itemStack.copy());
        }

        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
