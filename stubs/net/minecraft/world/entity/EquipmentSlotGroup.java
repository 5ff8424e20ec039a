// Stand-in for Minecraft's EquipmentSlotGroup: the slots an enchantment works in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, HEAD, FEET
}
