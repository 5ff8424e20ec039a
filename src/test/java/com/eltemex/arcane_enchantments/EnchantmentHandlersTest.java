/*
 * Exercises each enchantment handler by posting the matching NeoForge event for a player who holds
 * or wears an enchanted item, then checking the drops, damage, health, hunger, movement speed or
 * spawned item entities. boot() registers the items and leaves the tests look for, tags the zombie
 * type and both leaves, and fixes chance settings at known values. freshLevel() replaces the
 * shared level before every test, so entity counts start from zero. The last test turns every
 * toggle off and then back on.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnchantmentHandlersTest {
    /**
     * These are registered once in boot() under fixed ids and compared against drop and spawn
     * results in the tests.
     */
    static Item zombieEgg, fieryBlood, steeleaf, nugget, ingot, neptuniumRod;
    static Block twilightLeaves;

    /**
     * Registers the item under the parsed id in the built-in item registry and returns it, so a
     * field can be registered and assigned in one line.
     */
    static Item item(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), item);
    }

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("twilightforest", "aquaculture");
        LivingEntity zombie = TestGame.mob("minecraft:zombie");
        // Tagging the zombie's type with INVERTED_HEALING_AND_HARM is what sets it apart from the
        // pig in the vampiric bite test, which expects healing only from the pig.
        TestGame.tag(BuiltInRegistries.ENTITY_TYPE, zombie.getType(), EntityTypeTags.INVERTED_HEALING_AND_HARM);
        // A zombie spawn egg is registered for Soul Capture to drop. No bat egg is registered
        // here, and the bat kill is expected to drop nothing.
        zombieEgg = item("minecraft:zombie_spawn_egg", new SpawnEggItem(zombie.getType(), new Item.Properties()));
        fieryBlood = item("twilightforest:fiery_blood", new Item(new Item.Properties()));
        steeleaf = item("twilightforest:steeleaf_ingot", new Item(new Item.Properties()));
        nugget = item("aquaculture:neptunium_nugget", new Item(new Item.Properties()));
        ingot = item("aquaculture:neptunium_ingot", new Item(new Item.Properties()));
        neptuniumRod = item("aquaculture:neptunium_fishing_rod", new FishingRodItem(new Item.Properties()));
        // Both leaves get the LEAVES tag, so the twilight harvest test differs only in the block's
        // id, not its tags.
        twilightLeaves = Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("twilightforest:twilight_oak_leaves"), new Block(BlockBehaviour.Properties.of()));
        TestGame.tag(BuiltInRegistries.BLOCK, twilightLeaves, BlockTags.LEAVES);
        TestGame.tag(BuiltInRegistries.BLOCK, Blocks.OAK_LEAVES, BlockTags.LEAVES);
        // The Soul Capture divisor and minimum health are fixed at 1.0 and 20.0, and the zombie
        // kill is expected to drop an egg every time.
        AEConfig.SOUL_CAPTURE_BASE_DIVISOR.set(1.0);
        AEConfig.SOUL_CAPTURE_MIN_HP_FOR_FULL_CHANCE.set(20.0);
        // The tests use level 2 with these 0.5 per-level chances, a fiery blood chance of 1.0 and
        // a nugget bonus level of 2, and each test expects its drop every time.
        AEConfig.VAMPIRIC_BITE_FIERY_BLOOD_CHANCE.set(1.0);
        AEConfig.TWILIGHT_HARVEST_CHANCE_PER_LEVEL.set(0.5);
        AEConfig.NEPTUNES_FAVOR_CHANCE_PER_LEVEL.set(0.5);
        AEConfig.NEPTUNES_FAVOR_NUGGET_BONUS_LEVEL.set(2);
    }

    @BeforeEach
    void freshLevel() {
        // Each test gets a new level seeded with 42, so spawned() counts only this test's entities
        // and random rolls repeat from run to run.
        TestGame.level = new ServerLevel(new MinecraftServer(), RandomSource.create(42));
    }

    /**
     * Puts an iron axe enchanted at the given level into the chosen slot of a new player. Armour
     * slots such as HEAD and FEET receive the same axe.
     */
    static Player wearing(EquipmentSlot slot, net.minecraft.resources.ResourceKey<net.minecraft.world.item.enchantment.Enchantment> key, int level) {
        Player player = TestGame.player();
        player.setItemSlot(slot, TestGame.enchanted(Items.IRON_AXE, key, level));
        return player;
    }

    /**
     * Posts a drops event for a player-caused kill with an empty list and returns that list, so
     * the test sees exactly what the handlers added.
     */
    static List<ItemEntity> drops(Player killer, LivingEntity killed) {
        List<ItemEntity> drops = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(killed, TestGame.level.damageSources().playerAttack(killer), drops, true));
        return drops;
    }

    /**
     * Posts incoming damage of 10 and returns the amount after all listeners have run; a result of
     * 10 means nothing was added.
     */
    static float incoming(Player attacker, LivingEntity target) {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(target, TestGame.level.damageSources().playerAttack(attacker), 10)).getAmount();
    }

    /**
     * Counts item entities in the level whose stack is the given item. This covers items spawned
     * into the world, unlike the list that drops() returns.
     */
    static long spawned(Item item) {
        return StreamSupport.stream(TestGame.level.getAllEntities().spliterator(), false)
                .filter(e -> e instanceof ItemEntity drop && drop.getItem().is(item)).count();
    }

    @Test
    void soulCaptureDropsSpawnEggsExceptForBlacklistedOrEgglessMobs() {
        Player killer = wearing(EquipmentSlot.MAINHAND, AEEnchantments.SOUL_CAPTURE, 1);
        assertTrue(drops(killer, TestGame.mob("minecraft:zombie")).get(0).getItem().is(zombieEgg));
        assertEquals(0, drops(killer, TestGame.mob("minecraft:bat")).size());
        AEConfig.SOUL_CAPTURE_BLACKLIST_ENABLED.set(true);
        AEConfig.SOUL_CAPTURE_BLACKLIST.set(List.of("minecraft:zombie"));
        // With the blacklist on and naming the zombie, the same kill that dropped an egg above now
        // drops nothing.
        assertEquals(0, drops(killer, TestGame.mob("minecraft:zombie")).size());
        // Only the toggle is reset here; the blacklist value stays set for later tests.
        AEConfig.SOUL_CAPTURE_BLACKLIST_ENABLED.set(false);
    }

    @Test
    void vampiricBiteHealsFromDamageButNotAgainstUndead() {
        Player attacker = wearing(EquipmentSlot.HEAD, AEEnchantments.VAMPIRIC_BITE, 2);
        attacker.setHealth(10);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(TestGame.mob("minecraft:pig"), TestGame.level.damageSources().playerAttack(attacker), 10));
        // At level 2, 10 damage heals 1 point, taking health from 10 to 11.
        assertEquals(11, attacker.getHealth(), 0.001);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(TestGame.mob("minecraft:zombie"), TestGame.level.damageSources().playerAttack(attacker), 10));
        // Health stays at 11 after hitting the tagged zombie.
        assertEquals(11, attacker.getHealth(), 0.001);
    }

    @Test
    void fieryBloodDropsFromBurningTwilightMobsAtLevelFour() {
        LivingEntity hydra = TestGame.mob("twilightforest:hydra");
        // The hydra is not burning yet, so the level 4 kill drops nothing. After fire ticks are
        // set, fiery blood drops, but level 3 on the same burning hydra still drops nothing.
        assertEquals(0, drops(wearing(EquipmentSlot.HEAD, AEEnchantments.VAMPIRIC_BITE, 4), hydra).size());
        hydra.setRemainingFireTicks(100);
        assertTrue(drops(wearing(EquipmentSlot.HEAD, AEEnchantments.VAMPIRIC_BITE, 4), hydra).get(0).getItem().is(fieryBlood));
        assertEquals(0, drops(wearing(EquipmentSlot.HEAD, AEEnchantments.VAMPIRIC_BITE, 3), hydra).size());
    }

    @Test
    void executionerAddsDamageOnlyUnderTheThreshold() {
        Player attacker = wearing(EquipmentSlot.MAINHAND, AEEnchantments.EXECUTIONER, 2);
        LivingEntity target = TestGame.mob("minecraft:pig");
        // At full health the pig takes the unchanged 10. At 2 health it takes 11, one extra point
        // at level 2.
        assertEquals(10, incoming(attacker, target), 0.001);
        target.setHealth(2);
        assertEquals(11, incoming(attacker, target), 0.001);
    }

    @Test
    void ravenousEdgeAddsDamageAndCostsHunger() {
        Player attacker = wearing(EquipmentSlot.MAINHAND, AEEnchantments.RAVENOUS_EDGE, 2);
        // Level 2 adds 1.2 to the 10 damage and adds 1.0 exhaustion to the attacker.
        assertEquals(11.2, incoming(attacker, TestGame.mob("minecraft:pig")), 0.001);
        assertEquals(1.0, attacker.getFoodData().getExhaustionLevel(), 0.001);
    }

    @Test
    void feralAgilitySpeedsUpCostsHungerAndLeavesWithTheBoots() {
        Player player = wearing(EquipmentSlot.FEET, AEEnchantments.FERAL_AGILITY, 2);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        // After one tick, level 2 raises movement speed from 0.1 to 0.108, an 8 percent increase.
        assertEquals(0.108, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 0.0001);
        // With moveDist at 5, the next tick is expected to leave 0.2 exhaustion.
        player.moveDist = 5;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertEquals(0.2, player.getFoodData().getExhaustionLevel(), 0.0001);
        // Removing the boots and ticking again must remove the bonus, bringing speed back to 0.1.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertEquals(0.1, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 0.0001);
    }

    /**
     * Fishes one catch with Neptune's Favor 2 on the given rod and returns the posted event, so
     * callers can check whether it was cancelled.
     */
    static ItemFishedEvent fish(Item rod) {
        Player player = TestGame.player();
        player.setItemSlot(EquipmentSlot.MAINHAND, TestGame.enchanted(rod, AEEnchantments.NEPTUNES_FAVOR, 2));
        return NeoForge.EVENT_BUS.post(new ItemFishedEvent(List.of(), 1, new FishingHook(player, TestGame.level, 0, 0)));
    }

    @Test
    void neptunesFavorTurnsCatchesIntoNeptuniumLoot() {
        // Before the neptunium table is registered, the catch is not cancelled. Once that table
        // yields an ingot, the catch is cancelled and one ingot entity is spawned in its place.
        assertFalse(fish(Items.FISHING_ROD).isCanceled());
        TestGame.lootTable("aquaculture:gameplay/fishing/neptunium", new ItemStack(ingot));
        assertTrue(fish(Items.FISHING_ROD).isCanceled());
        assertEquals(1, spawned(ingot));
        assertEquals(0, spawned(nugget));
        // Fishing with the neptunium rod is expected to spawn one nugget, with the nugget bonus
        // level set to 2, the same level as the rod.
        fish(neptuniumRod);
        assertEquals(1, spawned(nugget));
    }

    /**
     * Posts a break event for the given leaves at a fixed position, with an axe carrying the given
     * harvest level in the main hand.
     */
    static void breakLeaves(Block leaves, int level) {
        Player player = wearing(EquipmentSlot.MAINHAND, AEEnchantments.TWILIGHT_HARVEST, level);
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(TestGame.level, new BlockPos(0, 64, 0), leaves.defaultBlockState(), player));
    }

    @Test
    void twilightHarvestDropsSteeleafFromTwilightLeavesOnly() {
        // Oak leaves share the LEAVES tag but spawn no steeleaf; only the twilight leaves spawn
        // it.
        breakLeaves(Blocks.OAK_LEAVES, 2);
        assertEquals(0, spawned(steeleaf));
        breakLeaves(twilightLeaves, 2);
        assertEquals(1, spawned(steeleaf));
    }

    @Test
    void disabledEnchantmentsHaveNoEffect() {
        // All seven toggles are switched off together and switched back on at the end. Each check
        // below must then give the unchanged result: no drops, health 10, damage 10, speed 0.1 and
        // no spawned items.
        var toggles = List.of(AEConfig.SOUL_CAPTURE_ENABLED, AEConfig.VAMPIRIC_BITE_ENABLED, AEConfig.EXECUTIONER_ENABLED, AEConfig.RAVENOUS_EDGE_ENABLED,
                AEConfig.FERAL_AGILITY_ENABLED, AEConfig.NEPTUNES_FAVOR_ENABLED, AEConfig.TWILIGHT_HARVEST_ENABLED);
        toggles.forEach(toggle -> toggle.set(false));
        assertEquals(0, drops(wearing(EquipmentSlot.MAINHAND, AEEnchantments.SOUL_CAPTURE, 1), TestGame.mob("minecraft:zombie")).size());
        LivingEntity hydra = TestGame.mob("twilightforest:hydra");
        hydra.setRemainingFireTicks(100);
        assertEquals(0, drops(wearing(EquipmentSlot.HEAD, AEEnchantments.VAMPIRIC_BITE, 4), hydra).size());
        Player biter = wearing(EquipmentSlot.HEAD, AEEnchantments.VAMPIRIC_BITE, 2);
        biter.setHealth(10);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(TestGame.mob("minecraft:pig"), TestGame.level.damageSources().playerAttack(biter), 10));
        assertEquals(10, biter.getHealth(), 0.001);
        LivingEntity weak = TestGame.mob("minecraft:pig");
        weak.setHealth(2);
        assertEquals(10, incoming(wearing(EquipmentSlot.MAINHAND, AEEnchantments.EXECUTIONER, 2), weak), 0.001);
        assertEquals(10, incoming(wearing(EquipmentSlot.MAINHAND, AEEnchantments.RAVENOUS_EDGE, 2), weak), 0.001);
        Player runner = wearing(EquipmentSlot.FEET, AEEnchantments.FERAL_AGILITY, 2);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(runner));
        assertEquals(0.1, runner.getAttributeValue(Attributes.MOVEMENT_SPEED), 0.0001);
        fish(neptuniumRod);
        assertEquals(0, spawned(nugget));
        breakLeaves(twilightLeaves, 2);
        assertEquals(0, spawned(steeleaf));
        toggles.forEach(toggle -> toggle.set(true));
    }
}
