// Stand-in for Minecraft's LevelBasedValue: a number given by an enchantment's level.
package net.minecraft.world.item.enchantment;

public interface LevelBasedValue {
    static Constant constant(float value) {
        return new Constant(value);
    }

    record Constant(float value) implements LevelBasedValue {
    }
}
