// Stand-in for Minecraft's EnchantmentTags: the vanilla enchantment tags the mod adds to.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    public static final TagKey<Enchantment> NON_TREASURE = bind("non_treasure");
    public static final TagKey<Enchantment> IN_ENCHANTING_TABLE = bind("in_enchanting_table");
    public static final TagKey<Enchantment> TRADEABLE = bind("tradeable");
    public static final TagKey<Enchantment> TREASURE = bind("treasure");

    private static TagKey<Enchantment> bind(String name) {
        return TagKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }
}
