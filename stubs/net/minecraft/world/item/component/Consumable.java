// Stand-in for Minecraft's Consumable: how long an item takes to eat or drink.
package net.minecraft.world.item.component;

public record Consumable(float consumeSeconds) {
}
