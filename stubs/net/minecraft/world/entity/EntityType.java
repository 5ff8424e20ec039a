// Stand-in for Minecraft's EntityType: a kind of entity, known by its registry id and tags.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;

public class EntityType<T extends Entity> {
    /**
     * Only three entity types are registered here, unlike Minecraft, which registers every vanilla
     * type.
     */
    public static final EntityType<ItemEntity> ITEM = register("item");
    public static final EntityType<Player> PLAYER = register("player");
    public static final EntityType<FishingHook> FISHING_BOBBER = register("fishing_bobber");

    private static <T extends Entity> EntityType<T> register(String name) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>());
    }

    public static Identifier getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag);
    }
}
