// Stand-in for Minecraft's EnchantmentEffectComponents: the effect kinds the mod's enchantments use.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

public interface EnchantmentEffectComponents {
    /**
     * Only this effect component is registered here, unlike Minecraft's full set.
     */
    DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> ITEM_DAMAGE =
            Registry.register(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, Identifier.withDefaultNamespace("item_damage"), new DataComponentType<>() {});
}
