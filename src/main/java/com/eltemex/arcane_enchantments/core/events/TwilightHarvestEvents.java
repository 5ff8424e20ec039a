package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.core.compat.ModCompat;
import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Handles Twilight Harvest enchantment effect.
 * 
 * When a player breaks a Twilight Forest leaf block with Twilight Harvest enchantment:
 * - Has a chance to drop Steeleaf Ingot
 * - Higher enchantment level = higher drop chance
 */
public class TwilightHarvestEvents {
    
    private static final Identifier STEELEAF_INGOT_ID = 
        Identifier.fromNamespaceAndPath("twilightforest", "steeleaf_ingot");
    
    /**
     * Called when a player breaks a block.
     * Checks for Twilight Forest leaves and drops Steeleaf Ingot if enchantment present.
     * 
     * @param event The BreakBlockEvent
     */
    public static void onBlockBreak(BreakBlockEvent event) {
        if (!AEConfig.isEnchantmentEnabled(AEConfig.TWILIGHT_HARVEST_ENABLED)) {
            return;
        }
        
        if (!ModCompat.isTwilightForestLoaded()) {
            return;
        }
        
        // Drops are spawned only on the server side.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        Player player = event.getPlayer();
        // Only the main-hand tool is read, even if the offhand holds an enchanted item.
        ItemStack tool = player.getMainHandItem();
        
        int level = AEEnchantments.getLevel(tool, AEEnchantments.TWILIGHT_HARVEST);
        if (level <= 0) {
            return;
        }
        
        // Check if the block is leaves
        BlockState state = event.getState();
        // Both the leaves tag and the twilightforest namespace are required, so vanilla leaves and
        // non-leaf Twilight blocks never qualify.
        if (!state.is(BlockTags.LEAVES)) {
            return;
        }
        
        // Check if the leaves are from Twilight Forest
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (!"twilightforest".equals(blockId.getNamespace())) {
            return;
        }
        
        // Calculate drop chance: level * chance per level
        double chancePerLevel = AEConfig.TWILIGHT_HARVEST_CHANCE_PER_LEVEL.get();
        // For example, level 3 × 0.05 gives 0.15. nextDouble is below 1, so a chance of 1 or more
        // always drops.
        double dropChance = level * chancePerLevel;
        
        // Roll for drop
        if (serverLevel.getRandom().nextDouble() >= dropChance) {
            return;
        }
        
        // Drop Steeleaf Ingot (if it is registered)
        Item steeleafIngot = BuiltInRegistries.ITEM
            .getOptional(STEELEAF_INGOT_ID)
            .orElse(null);
        
        // If the ingot is missing from the registry, the successful roll yields nothing, and no
        // warning is logged.
        if (steeleafIngot != null && steeleafIngot != Items.AIR) {
            BlockPos pos = event.getPos();
            ItemStack drop = new ItemStack(steeleafIngot);
            ItemEntity itemEntity = new ItemEntity(serverLevel,
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop);
            serverLevel.addFreshEntity(itemEntity);
        }
    }
}
