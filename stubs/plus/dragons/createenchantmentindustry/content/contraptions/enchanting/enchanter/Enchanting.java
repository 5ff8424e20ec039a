// Stand-in for Create Enchantment Industry's Enchanting: the experience a copied enchantment costs.
package plus.dragons.createenchantmentindustry.content.contraptions.enchanting.enchanter;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class Enchanting {
    public static int getExperienceConsumption(Holder<Enchantment> enchantment, int level) {
        return 10 * level;
    }
}
