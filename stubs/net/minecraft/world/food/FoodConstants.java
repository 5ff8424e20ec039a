// Stand-in for Minecraft's FoodConstants: the full food bar.
package net.minecraft.world.food;

public class FoodConstants {
    public static final int MAX_FOOD = 20;
}
