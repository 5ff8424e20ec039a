// Stand-in for NeoForge's ModLoadedCondition: a data file loads only when this mod is present.
package net.neoforged.neoforge.common.conditions;

public record ModLoadedCondition(String modid) implements ICondition {
}
