/*
 * Tests the vein miner enchantment by posting a block break event for a player holding an
 * enchanted iron axe, then counting which blocks of a laid-out ore line turned to air. Each test
 * uses its own x range in the shared level and puts stone one block over in z. It then checks that
 * this stone survives and that the axe's damage equals the count. The cases are a short vein, a
 * long vein that stops early, and the two conditions that block mining: not sneaking, and a block
 * without the ores tag.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VeinMinerTest {
    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot();
        // Only iron ore gets the ores tag, so a line of stone counts as no ore.
        TestGame.tag(BuiltInRegistries.BLOCK, Blocks.IRON_ORE, Tags.Blocks.ORES);
    }

    /** Lays a line of ores along x from x0 (diagonal steps up every other block), with stone beside it, and breaks the first. */
    static int mine(int x0, int length, Block block, boolean sneaking) {
        for (int i = 0; i < length; i++) {
            // With i/2, the heights run 0,0,1,1,2,…, so every second step also climbs one block
            // and the line holds together only through diagonal neighbours.
            TestGame.level.setBlockAndUpdate(new BlockPos(x0 + i, i / 2, 0), block.defaultBlockState());
            TestGame.level.setBlockAndUpdate(new BlockPos(x0 + i, i / 2, 1), Blocks.STONE.defaultBlockState());
        }
        Player player = TestGame.player();
        player.setShiftKeyDown(sneaking);
        player.setItemSlot(EquipmentSlot.MAINHAND, TestGame.enchanted(Items.IRON_AXE, AEEnchantments.VEIN_MINER, 1));
        BlockPos first = new BlockPos(x0, 0, 0);
        // The test never clears the first block itself; only blocks broken by the event's handlers
        // turn to air.
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(TestGame.level, first, TestGame.level.getBlockState(first), player));
        int broken = 0;
        for (int i = 0; i < length; i++) {
            if (TestGame.level.getBlockState(new BlockPos(x0 + i, i / 2, 0)).isAir()) broken++;
            assertEquals(Blocks.STONE, TestGame.level.getBlockState(new BlockPos(x0 + i, i / 2, 1)).getBlock());
        }
        assertEquals(broken, player.getMainHandItem().getDamageValue()); // the tool wears once for each extra block
        return broken;
    }

    @Test
    void breaksTheConnectedOresButNotTheStone() {
        // Five ores, and the four past the first one, including the diagonal steps, are expected
        // to go.
        assertEquals(4, mine(0, 5, Blocks.IRON_ORE, true));
    }

    @Test
    void stopsAtTheCap() {
        // Twelve ores in one vein, but only seven are expected to break.
        assertEquals(7, mine(100, 12, Blocks.IRON_ORE, true));
    }

    @Test
    void needsSneakingAndAnOre() {
        assertEquals(0, mine(200, 5, Blocks.IRON_ORE, false));
        // The line and its neighbours are all stone here, so the stone check on each side still
        // holds.
        assertEquals(0, mine(300, 5, Blocks.STONE, true));
    }
}
