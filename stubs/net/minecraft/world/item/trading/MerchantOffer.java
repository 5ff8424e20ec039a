// Stand-in for Minecraft's MerchantOffer: a villager trade and the stack it gives.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack result;

    public MerchantOffer(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }
}
