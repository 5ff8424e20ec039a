/*
 * Loot modifier that strips the capturing enchantment from every non-empty stack in generated
 * loot. It runs only when the config toggle is on and Apothic Spawners is loaded. CODEC carries
 * nothing beyond the conditions and priority.
 */
package com.eltemex.arcane_enchantments.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.eltemex.arcane_enchantments.core.compat.ModCompat;
import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.events.BlockCapturingEnchantmentEvent;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class RemoveCapturingModifier extends LootModifier {
    public static final MapCodec<RemoveCapturingModifier> CODEC = RecordCodecBuilder.mapCodec(
        inst -> codecStart(inst).apply(inst, RemoveCapturingModifier::new)
    );

    public RemoveCapturingModifier(LootItemCondition[] conditionsIn, int priority) {
        super(conditionsIn, priority);
    }

    public RemoveCapturingModifier(LootItemCondition[] conditionsIn) {
        this(conditionsIn, 1000);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Both gates must hold; otherwise the loot passes through untouched.
        if (!AEConfig.BLOCK_CAPTURING_ENCHANTMENT.get()) {
            return generatedLoot;
        }

        if (!ModCompat.isApothicSpawnersLoaded()) {
            return generatedLoot;
        }

        // Walks from the end so that removing index i does not shift the entries still to be
        // visited.
        for (int i = generatedLoot.size() - 1; i >= 0; i--) {
            ItemStack stack = generatedLoot.get(i);
            if (!stack.isEmpty()) {
                // stripCapturing mutates the stack in place. A stack is dropped from the loot when
                // the call returns true or when the stack has become empty.
                boolean emptiedBook = BlockCapturingEnchantmentEvent.stripCapturing(stack);
                if (emptiedBook || stack.isEmpty()) {
                    generatedLoot.remove(i);
                }
            }
        }

        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
