// Stand-in for Minecraft's ContextKeySet: the loot parameters one kind of roll requires.
package net.minecraft.util.context;

import java.util.Set;

public record ContextKeySet(Set<ContextKey<?>> required) {
}
