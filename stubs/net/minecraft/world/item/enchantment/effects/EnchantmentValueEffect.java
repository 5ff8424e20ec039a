// Stand-in for Minecraft's EnchantmentValueEffect: an effect that changes a number.
package net.minecraft.world.item.enchantment.effects;

public interface EnchantmentValueEffect {
}
