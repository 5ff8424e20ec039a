/*
 * The handler returns early unless the toggle is on, the level is server side, the main-hand item
 * has the enchantment, the player sneaks when the config requires it, and the block is tagged as
 * an ore. It then searches breadth-first from the broken position through all 26 surrounding
 * positions. Each matching block is dropped with the held tool and worn against it until the cap
 * is reached or the queue empties.
 */
package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Handles the Vein Miner enchantment: breaking an ore also breaks
 * the connected blocks of the same ore, up to a level-based cap.
 */
@EventBusSubscriber
public class VeinMinerEvents {

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.VEIN_MINER_ENABLED)) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Player player = event.getPlayer();
        int level = AEEnchantments.getLevel(player.getMainHandItem(), AEEnchantments.VEIN_MINER);

        if (level <= 0) {
            return;
        }

        if (AEConfig.VEIN_MINER_REQUIRE_SNEAK.get() && !player.isShiftKeyDown()) {
            return;
        }

        BlockState state = event.getState();
        if (!state.is(Tags.Blocks.ORES)) {
            return;
        }

        // Max blocks = baseBlocks * 2^(level-1), counting the broken block
        int maxBlocks = AEConfig.VEIN_MINER_BASE_BLOCKS.get() << (level - 1);
        Block ore = state.getBlock();
        ItemStack tool = player.getMainHandItem();

        // The origin is marked as visited first, so the search never tries to break the block the
        // player already broke.
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        visited.add(event.getPos());
        queue.add(event.getPos());
        // The count starts at 1 because the origin counts toward the cap; with a cap of 1 the loop
        // body never runs.
        int broken = 1;

        while (!queue.isEmpty() && broken < maxBlocks) {
            BlockPos current = queue.poll();
            // The cap is checked again in each nested loop, so breaking stops partway through a
            // neighbourhood. The (0,0,0) offset is skipped naturally because current is already in
            // visited.
            for (int dx = -1; dx <= 1 && broken < maxBlocks; dx++) {
                for (int dy = -1; dy <= 1 && broken < maxBlocks; dy++) {
                    for (int dz = -1; dz <= 1 && broken < maxBlocks; dz++) {
                        BlockPos next = current.offset(dx, dy, dz);
                        // Once hurtAndBreak has used up the tool, no further block is broken.
                        // visited.add runs before the state check, so each position is examined
                        // once, even when it is not the ore.
                        if (!tool.isEmpty() && visited.add(next) && serverLevel.getBlockState(next).is(ore)) {
                            // Drop with the tool, so Fortune and Silk Touch apply, and wear it for each block
                            Block.dropResources(serverLevel.getBlockState(next), serverLevel, next, serverLevel.getBlockEntity(next), player, tool);
                            // The drops were already spawned by dropResources, so destroyBlock is
                            // told not to drop them again.
                            serverLevel.destroyBlock(next, false, player);
                            tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                            // Only broken blocks are queued, so the search spreads through
                            // connected ore and never through other blocks.
                            queue.add(next);
                            broken++;
                        }
                    }
                }
            }
        }
    }
}
