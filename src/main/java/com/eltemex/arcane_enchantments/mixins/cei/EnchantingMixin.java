package com.eltemex.arcane_enchantments.mixins.cei;

import com.eltemex.arcane_enchantments.core.config.AEConfig;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adjusts XP cost for enchantments with the "arcane_enchantments" namespace in CEI:
 * multiplies returnValue by a configurable factor, or uses a configured flat cost for Indestructibility.
 * If CEI is not installed, the Mixin is not applied.
 */
@Pseudo
@Mixin(targets = "plus.dragons.createenchantmentindustry.content.contraptions.enchanting.enchanter.Enchanting", remap = false)
public class EnchantingMixin {

    @Inject(method = "getExperienceConsumption", at = @At("RETURN"), cancellable = true, require = 0)
    private static void arcane_enchantments$multiplyCost(Holder<Enchantment> enchantment, int level, CallbackInfoReturnable<Integer> cir) {
        Identifier key = enchantment.unwrapKey().map(ResourceKey::identifier).orElse(null);
        if (key != null && key.getNamespace().equals("arcane_enchantments")) {
            if (key.getPath().equals("indestructibility")) {
                int flatCost = AEConfig.CEI_INDESTRUCTIBILITY_FLAT_COST.get();
                if (flatCost > 0) {
                    cir.setReturnValue(flatCost);
                    return;
                }
            }
            double multiplier = AEConfig.CEI_COPY_COST_MULTIPLIER.get();
            cir.setReturnValue((int) (cir.getReturnValue() * multiplier));
        }
    }
}
