// Stand-in for Minecraft's LootContextParamSets: the parameters a fishing roll requires.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

import net.minecraft.util.context.ContextKeySet;

public class LootContextParamSets {
    public static final ContextKeySet FISHING = new ContextKeySet(Set.of(LootContextParams.ORIGIN, LootContextParams.TOOL));
}
