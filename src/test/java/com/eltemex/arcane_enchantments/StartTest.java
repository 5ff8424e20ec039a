/*
 * Boots the game with no extra mods and checks what startup leaves behind: the config spec is
 * loaded, exactly four loot modifier serializers exist under this mod's namespace, and each listed
 * event type has the expected number of listeners on the NeoForge bus.
 */
package com.eltemex.arcane_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.neoforged.bus.api.EventListener;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AnvilCraftEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bootRegistersConfigLootModifierTypesAndListeners() throws Exception {
        TestGame.boot();

        assertTrue(AEConfig.SPEC.isLoaded());
        // Only ids in this mod's namespace are kept, and they are compared by path as a set, so
        // other namespaces and ordering don't affect the result.
        assertEquals(Set.of("add_item", "add_enchanted_book", "add_chance_itemstack", "remove_capturing"),
                NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet().stream()
                        .filter(id -> id.getNamespace().equals(ArcaneEnchantments.MOD_ID)).map(id -> id.getPath()).collect(Collectors.toSet()));

        // getListenerList is not public, so it is fetched by reflection and made accessible. For
        // each event class it returns an object whose getListeners method gives the registered
        // listeners.
        Method listenerList = NeoForge.EVENT_BUS.getClass().getDeclaredMethod("getListenerList", Class.class);
        listenerList.setAccessible(true);
        Map<Class<?>, Integer> expected = Map.of(LivingIncomingDamageEvent.class, 2, LivingDropsEvent.class, 2,
                LivingDamageEvent.Post.class, 1, PlayerTickEvent.Pre.class, 1, BreakBlockEvent.class, 2, ItemFishedEvent.class, 1,
                AnvilCraftEvent.Post.class, 1, TradeWithVillagerEvent.class, 1, ItemEntityPickupEvent.Pre.class, 1);
        for (var entry : expected.entrySet()) {
            Object list = listenerList.invoke(NeoForge.EVENT_BUS, entry.getKey());
            EventListener[] listeners = (EventListener[]) list.getClass().getMethod("getListeners").invoke(list);
            // The event's simple name is the failure message, so a mismatch names the event whose
            // count differs.
            assertEquals(entry.getValue(), listeners.length, entry.getKey().getSimpleName());
        }
    }
}
