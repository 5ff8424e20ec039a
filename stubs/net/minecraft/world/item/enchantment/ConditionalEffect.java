// Stand-in for Minecraft's ConditionalEffect: one effect of an enchantment (the stand-in has no requirements).
package net.minecraft.world.item.enchantment;

public record ConditionalEffect<T>(T effect) {
}
