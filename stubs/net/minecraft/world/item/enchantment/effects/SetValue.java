// Stand-in for Minecraft's SetValue: sets a number to the value for the level.
package net.minecraft.world.item.enchantment.effects;

import net.minecraft.world.item.enchantment.LevelBasedValue;

public record SetValue(LevelBasedValue value) implements EnchantmentValueEffect {
}
