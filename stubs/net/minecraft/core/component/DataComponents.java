// Stand-in for Minecraft's DataComponents: the item stack components the mod and the stand-ins use.
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>() {};
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>() {};
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>() {};
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>() {};
}
