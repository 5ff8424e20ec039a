// Stand-in for NeoForge's ItemAbilities: the tool action the mod checks.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility FISHING_ROD_CAST = new ItemAbility("fishing_rod_cast");
}
