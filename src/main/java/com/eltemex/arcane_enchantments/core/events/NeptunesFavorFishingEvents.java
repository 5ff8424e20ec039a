package com.eltemex.arcane_enchantments.core.events;

import com.eltemex.arcane_enchantments.ArcaneEnchantments;
import com.eltemex.arcane_enchantments.core.compat.ModCompat;
import com.eltemex.arcane_enchantments.core.config.AEConfig;
import com.eltemex.arcane_enchantments.core.registry.AEEnchantments;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/**
 * Handles Neptune's Favor fishing enchantment effect.
 * 
 * When a player catches a fish with Neptune's Favor on their fishing rod:
 * - Chance per level (configurable) to replace catch with Neptunium loot
 * - At the configured level, if using Aquaculture's Neptunium Fishing Rod,
 *   also spawns a Neptunium nugget as a bonus item
 * If successful, the fish is replaced with random Neptunium drops.
 */
public class NeptunesFavorFishingEvents {
    
    // Aquaculture mod loot table for Neptunium fishing
    private static final ResourceKey<LootTable> NEPTUNIUM_LOOT_TABLE = 
        ResourceKey.create(Registries.LOOT_TABLE, 
            Identifier.fromNamespaceAndPath("aquaculture", "gameplay/fishing/neptunium"));
    
    // Aquaculture's Neptunium Fishing Rod (special item for bonus nugget)
    private static final Identifier NEPTUNIUM_FISHING_ROD = 
        Identifier.fromNamespaceAndPath("aquaculture", "neptunium_fishing_rod");
    
    // Neptunium Nugget item
    private static final Identifier NEPTUNIUM_NUGGET = 
        Identifier.fromNamespaceAndPath("aquaculture", "neptunium_nugget");
    
    /**
     * Called when an item is fished up.
     * Intercepts the catch and potentially replaces it with Neptunium loot.
     * 
     * @param event The ItemFishedEvent
     */
    public static void onItemFished(ItemFishedEvent event) {
        // Every early return before the cancel at the end leaves the normal catch in place.
        if (!AEConfig.isEnchantmentEnabled(AEConfig.NEPTUNES_FAVOR_ENABLED)) {
            return;
        }
        
        if (!ModCompat.isAquacultureLoaded()) {
            return;
        }
        
        Player player = event.getEntity();
        
        // Loot rolls and entity spawning happen only on the server.
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        ItemStack rod = player.getMainHandItem();
        // The main hand takes priority. The offhand is used only when the main-hand item cannot
        // cast, and the chosen rod is also passed as the loot TOOL.
        if (!rod.canPerformAction(ItemAbilities.FISHING_ROD_CAST)) {
            rod = player.getOffhandItem();
            if (!rod.canPerformAction(ItemAbilities.FISHING_ROD_CAST)) {
                return;
            }
        }
        
        // Check if fishing rod has Neptune's Favor enchantment
        int neptuneLevel = AEEnchantments.getLevel(rod, AEEnchantments.NEPTUNES_FAVOR);
        if (neptuneLevel <= 0) {
            return;
        }
        
        // Check for nugget bonus with Neptunium Fishing Rod
        if (checkNuggetBonus(rod, neptuneLevel)) {
            // The nugget is granted before and independently of the activation roll, so it appears
            // even when the normal fish is kept.
            spawnNuggetBonus(serverLevel, player, event.getHookEntity());
        }
        
        // Calculate activation chance based on level
        float chancePerLevel = AEConfig.NEPTUNES_FAVOR_CHANCE_PER_LEVEL.get().floatValue();
        // For example, level 3 × 0.1 gives 0.3. A product of 1 or more always activates, because
        // nextFloat is below 1.
        float activationChance = neptuneLevel * chancePerLevel;
        
        // Roll for activation
        float roll = serverLevel.getRandom().nextFloat();
        if (roll >= activationChance) {
            return; // Didn't activate this time
        }
        
        LootTable lootTable = serverLevel.getServer().reloadableRegistries().getLootTable(NEPTUNIUM_LOOT_TABLE);
        
        // An unresolved key yields LootTable.EMPTY here, so the catch is left alone and a warning
        // is logged.
        if (lootTable == LootTable.EMPTY) {
            ArcaneEnchantments.LOGGER.warn("[Neptune's Favor] Loot table {} not found!", NEPTUNIUM_LOOT_TABLE.identifier());
            return;
        }
        
        // The enchantment level is added to the player's own luck. For example, level 2 with luck
        // 1 rolls with luck 3.
        LootParams lootParams = new LootParams.Builder(serverLevel)
            .withParameter(LootContextParams.ORIGIN, player.position())
            .withParameter(LootContextParams.TOOL, rod)
            .withParameter(LootContextParams.THIS_ENTITY, player)
            .withLuck(neptuneLevel + player.getLuck())
            .create(LootContextParamSets.FISHING);
        
        List<ItemStack> neptuniumLoot = lootTable.getRandomItems(lootParams);
        
        // An empty roll returns before the cancel, so the player still gets the ordinary fish
        // instead of nothing.
        if (neptuniumLoot.isEmpty()) {
            ArcaneEnchantments.LOGGER.warn("[Neptune's Favor] Loot table returned empty list!");
            return;
        }
        
        // Loot spawns at the hook, not at the player, matching where a normal catch starts.
        FishingHook hook = event.getHookEntity();
        double x = hook.getX();
        double y = hook.getY();
        double z = hook.getZ();
        
        // Spawn each Neptunium item at the hook's position
        for (ItemStack lootItem : neptuniumLoot) {
            // Each stack is copied so the spawned entity does not share the stack instance
            // returned by the loot table.
            ItemEntity itemEntity = new ItemEntity(serverLevel, x, y, z, lootItem.copy());
            
            // Add some velocity toward the player (like normal fishing)
            double dx = player.getX() - x;
            double dy = player.getY() - y;
            double dz = player.getZ() - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            
            // The upward term makes the item arc over longer distances. For example, 16 blocks
            // away adds 4 × 0.08 = 0.32 upward. The 0.1 factors pull it toward the player.
            itemEntity.setDeltaMovement(
                dx * 0.1,
                dy * 0.1 + Math.sqrt(distance) * 0.08,
                dz * 0.1
            );
            
            serverLevel.addFreshEntity(itemEntity);
        }
        
        // Cancel the normal fish drop
        event.setCanceled(true);
    }
    
    /**
     * Checks if the player should receive the bonus Neptunium nugget.
     * 
     * Conditions:
     * - Config option enabled
     * - Enchantment level >= configured threshold
     * - Fishing rod is Aquaculture's Neptunium Fishing Rod
     * 
     * @param rod The fishing rod being used
     * @param enchantmentLevel The level of Neptune's Favor enchantment
     * @return true if nugget bonus should be given
     */
    private static boolean checkNuggetBonus(ItemStack rod, int enchantmentLevel) {
        // Check if nugget bonus is enabled in config
        if (!AEConfig.NEPTUNES_FAVOR_NUGGET_BONUS_ENABLED.get()) {
            return false;
        }
        
        // Check if enchantment level meets the requirement
        int requiredLevel = AEConfig.NEPTUNES_FAVOR_NUGGET_BONUS_LEVEL.get();
        // The configured level is inclusive: a level equal to it qualifies.
        if (enchantmentLevel < requiredLevel) {
            return false;
        }
        
        // Check if it's Aquaculture's Neptunium Fishing Rod
        Identifier rodId = BuiltInRegistries.ITEM.getKey(rod.getItem());
        // The rod is matched by registry id, so this works without a compile-time dependency on
        // Aquaculture.
        return NEPTUNIUM_FISHING_ROD.equals(rodId);
    }
    
    /**
     * Spawns a Neptunium nugget bonus item near the fishing hook.
     * 
     * @param serverLevel The server level
     * @param player The player who caught the fish
     * @param hook The fishing hook entity
     */
    private static void spawnNuggetBonus(ServerLevel serverLevel, Player player, FishingHook hook) {
        Item nuggetItem = BuiltInRegistries.ITEM.getOptional(NEPTUNIUM_NUGGET).orElse(null);
        
        // Both a missing entry and AIR are treated as not registered, so the bonus is skipped with
        // a warning.
        if (nuggetItem == null || nuggetItem == Items.AIR) {
            ArcaneEnchantments.LOGGER.warn("[Neptune's Favor] Neptunium nugget not found in registry!");
            return;
        }
        
        ItemStack nugget = new ItemStack(nuggetItem);
        double x = hook.getX();
        double y = hook.getY();
        double z = hook.getZ();
        
        ItemEntity itemEntity = new ItemEntity(serverLevel, x, y, z, nugget);
        
        // Add velocity toward the player (like normal fishing)
        double dx = player.getX() - x;
        double dy = player.getY() - y;
        double dz = player.getZ() - z;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        
        // This uses the same throw toward the player as the replaced loot.
        itemEntity.setDeltaMovement(
            dx * 0.1,
            dy * 0.1 + Math.sqrt(distance) * 0.08,
            dz * 0.1
        );
        
        serverLevel.addFreshEntity(itemEntity);
    }
}
