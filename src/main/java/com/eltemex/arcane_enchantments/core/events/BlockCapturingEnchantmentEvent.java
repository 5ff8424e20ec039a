package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.compat.ModCompat;
import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.neoforge.event.entity.player.AnvilCraftEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;

/**
 * Handles removal of Apothic Spawners "Capturing" enchantment from items.
 * 
 * Covered sources:
 * 1. Anvil - Strip it from the anvil result
 * 2. Villager trades - Strip it from the trade result
 */
public class BlockCapturingEnchantmentEvent {
    
    // The Capturing enchantment ID from Apothic Spawners
    private static final Identifier CAPTURING_ID = 
        Identifier.fromNamespaceAndPath("apothic_spawners", "capturing");
    
    /**
     * Strip Capturing enchantment from anvil results.
     */
    public static void onAnvilCraft(AnvilCraftEvent.Post event) {
        // The config switch is checked before the mod check, so stripping can be turned off even
        // when Apothic Spawners is present.
        if (!AEConfig.BLOCK_CAPTURING_ENCHANTMENT.get()) {
            return;
        }
        
        if (!ModCompat.isApothicSpawnersLoaded()) {
            return;
        }
        
        stripCapturing(event.getOutput());
    }
    
    
    /**
     * Strip Capturing enchantment from villager trade results.
     */
    public static void onTradeWithVillager(TradeWithVillagerEvent event) {
        if (!AEConfig.BLOCK_CAPTURING_ENCHANTMENT.get()) {
            return;
        }
        
        if (!ModCompat.isApothicSpawnersLoaded()) {
            return;
        }
        
        MerchantOffer offer = event.getMerchantOffer();
        ItemStack result = offer.getResult();
        Player player = event.getEntity();
        
        // Strip the enchantment from the copy the player received: carried, or moved into the inventory
        if (ItemStack.isSameItemSameComponents(player.containerMenu.getCarried(), result)) {
            // The carried stack is changed in place, so the stack on the cursor loses Capturing
            // directly.
            stripCapturing(player.containerMenu.getCarried());
        }
        // The inventory copies are matched against the result while it still carries Capturing, so
        // the result must be stripped after this loop. Every identical stack in the inventory is
        // stripped, not only the newly traded one.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack item = player.getInventory().getItem(i);
            if (ItemStack.isSameItemSameComponents(item, result)) {
                stripCapturing(item);
            }
        }
        
        // Strip the enchantment from the trade result
        stripCapturing(result);
    }
    
    
    /**
     * Strips the Capturing enchantment from an item stack.
     * Enchanted books left without enchantments are emptied.
     * 
     * @param stack The item to modify
     * @return True if the stack was an enchanted book that was emptied, false otherwise
     */
    public static boolean stripCapturing(ItemStack stack) {
        // This also covers a stack already emptied by an earlier call.
        if (stack.isEmpty()) {
            return false;
        }
        
        // Enchanted books hold their enchantments in STORED_ENCHANTMENTS, not ENCHANTMENTS, so the
        // component type depends on the item.
        boolean isBook = stack.is(Items.ENCHANTED_BOOK);
        DataComponentType<ItemEnchantments> type = isBook
            ? DataComponents.STORED_ENCHANTMENTS
            : DataComponents.ENCHANTMENTS;
        ItemEnchantments current = stack.get(type);
        
        if (current == null || current.isEmpty()) {
            return false;
        }
        
        // Items without Capturing return here untouched, so no component is rewritten for them.
        boolean hasCapturing = current.keySet()
            .stream()
            .anyMatch(h -> h.is(CAPTURING_ID));
        
        if (!hasCapturing) {
            return false;
        }
        
        // Remove the enchantment
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(current);
        mutable.removeIf(h -> h.is(CAPTURING_ID));
        ItemEnchantments updated = mutable.toImmutable();
        
        // A book whose only enchantment was Capturing would be left with none, so it is emptied
        // instead. This is the only path that returns true.
        if (isBook && updated.isEmpty()) {
            stack.setCount(0);
            return true;
        }
        
        // This returns false even though Capturing was removed, because the return value only
        // reports an emptied book.
        stack.set(type, updated);
        return false;
    }
}
