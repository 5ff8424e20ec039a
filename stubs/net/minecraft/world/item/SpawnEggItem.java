// Stand-in for Minecraft's SpawnEggItem: the egg of one entity type, found by that type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new HashMap<>();

    public SpawnEggItem(EntityType<?> defaultType, Properties properties) {
        super(properties);
        BY_ID.put(defaultType, this);
    }

    public static Optional<Holder<Item>> byId(EntityType<?> type) {
        return Optional.ofNullable(BY_ID.get(type)).map(BuiltInRegistries.ITEM::wrapAsHolder);
    }
}
