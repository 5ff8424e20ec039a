/*
 * Tests that an enchantment registered under another mod's capturing id is removed from items
 * produced by anvil crafting, villager trades, item pickup and chest loot, while Soul Capture on
 * the same item stays at level 1. boot() starts the game with that mod id, registers the capturing
 * id and seeds the dungeon chest table with a capturing book and an enchanted item. The tests post
 * events on the NeoForge bus and read the enchantment levels back. The second test also flips the
 * config toggle and the mod list, setting both back at its end.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AnvilCraftEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockCapturingTest {
    static Holder<Enchantment> capturing;

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot("apothic_spawners");
        Registry.register(TestGame.registry(Registries.ENCHANTMENT), Identifier.parse("apothic_spawners:capturing"), null);
        capturing = TestGame.enchantment("apothic_spawners:capturing");
        TestGame.lootTable("minecraft:chests/simple_dungeon", book(capturing), capturedSword());
    }

    /**
     * Each call builds a fresh stack, so every scenario changes its own copy. The stack carries
     * Soul Capture 1 and capturing 1, giving assertStripped one enchantment to keep and one to
     * remove.
     */
    static ItemStack capturedSword() {
        ItemStack sword = TestGame.enchanted(Items.IRON_AXE, AEEnchantments.SOUL_CAPTURE, 1);
        sword.enchant(capturing, 1);
        return sword;
    }

    /**
     * The enchantment goes into the stored-enchantments component, which is where enchanted books
     * hold theirs, rather than onto the item itself.
     */
    static ItemStack book(Holder<Enchantment> enchantment) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable stored = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        stored.set(enchantment, 1);
        book.set(DataComponents.STORED_ENCHANTMENTS, stored.toImmutable());
        return book;
    }

    /**
     * This passes only if capturing is gone and Soul Capture is still at level 1, so a handler
     * that cleared every enchantment would fail it.
     */
    static void assertStripped(ItemStack stack) {
        assertEquals(0, stack.getTagEnchantments().getLevel(capturing));
        assertEquals(1, stack.getTagEnchantments().getLevel(TestGame.enchantment(AEEnchantments.SOUL_CAPTURE)));
    }

    @Test
    void anvilTradePickupAndChestLootLoseCapturing() {
        ItemStack anvil = capturedSword();
        NeoForge.EVENT_BUS.post(new AnvilCraftEvent.Post(TestGame.player(), anvil));
        assertStripped(anvil);

        ItemStack trade = capturedSword();
        Player trader = TestGame.player();
        trader.containerMenu.setCarried(trade.copy()); // taken by a click
        trader.getInventory().setItem(5, trade.copy()); // taken by a shift-click
        // The offer is built from the trade stack itself, so this one event must strip the result
        // and both copies.
        NeoForge.EVENT_BUS.post(new TradeWithVillagerEvent(trader, new MerchantOffer(trade)));
        assertStripped(trade);
        assertStripped(trader.containerMenu.getCarried());
        assertStripped(trader.getInventory().getItem(5));

        ItemStack pickup = capturedSword();
        NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(TestGame.player(), new ItemEntity(TestGame.level, 0, 0, 0, pickup)));
        assertStripped(pickup);

        // The table holds the capturing book and the item. Only one stack is expected back: the
        // book disappears entirely, and the item remains with capturing removed.
        List<ItemStack> loot = LootModifierTest.roll("minecraft:chests/simple_dungeon", 1);
        assertEquals(1, loot.size());
        assertStripped(loot.get(0));
    }

    @Test
    void nothingChangesWhenToggledOffOrWithoutTheMod() {
        AEConfig.BLOCK_CAPTURING_ENCHANTMENT.set(false);
        ItemStack anvil = capturedSword();
        NeoForge.EVENT_BUS.post(new AnvilCraftEvent.Post(TestGame.player(), anvil));
        assertEquals(1, anvil.getTagEnchantments().getLevel(capturing));
        // With the toggle off, the loot path also leaves things alone, so both seeded stacks come
        // back.
        assertEquals(2, LootModifierTest.roll("minecraft:chests/simple_dungeon", 1).size());

        AEConfig.BLOCK_CAPTURING_ENCHANTMENT.set(true);
        // An empty mod list represents the other mod being absent, and capturing must then stay
        // even with the toggle on. The list is set back afterwards for the later tests.
        ModList.of(List.of());
        NeoForge.EVENT_BUS.post(new AnvilCraftEvent.Post(TestGame.player(), anvil));
        assertEquals(1, anvil.getTagEnchantments().getLevel(capturing));
        ModList.of(List.of("apothic_spawners"));
    }

    @Test
    void shippedNonTreasureTagRemovesCapturing() throws Exception {
        String tag = Files.readString(TestGame.generated().resolve("data/minecraft/tags/enchantment/non_treasure.json"));
        // The generated tag must contain a remove entry and name the capturing id. The raw file
        // text is the failure message.
        assertTrue(tag.contains("\"remove\"") && tag.contains("\"id\": \"apothic_spawners:capturing\""), tag);
    }
}
