// Stand-in for Minecraft's EntityTypeTags: the tag of mobs that healing harms (the undead).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> INVERTED_HEALING_AND_HARM = TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("inverted_healing_and_harm"));
}
