// Stand-in for NeoForge's ICondition: a condition on loading a data file.
package net.neoforged.neoforge.common.conditions;

public interface ICondition {
}
