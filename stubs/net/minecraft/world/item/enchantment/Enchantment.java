// Stand-in for Minecraft's Enchantment: an enchantment's data (description, definition, exclusive set, effects).
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;

public record Enchantment(String description, EnchantmentDefinition definition, Optional<HolderSet<Enchantment>> exclusiveSet,
                          Map<DataComponentType<?>, List<?>> effects) {

    public static Enchantment.Builder enchantment(EnchantmentDefinition definition) {
        return new Builder(definition);
    }

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, Optional.empty(), weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, Optional.of(primaryItems), weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static Cost dynamicCost(int base, int perLevelAboveFirst) {
        return new Cost(base, perLevelAboveFirst);
    }

    public record Cost(int base, int perLevelAboveFirst) {
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, Optional<HolderSet<Item>> primaryItems, int weight, int maxLevel,
                                        Cost minCost, Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) {
    }

    public static class Builder {
        private final EnchantmentDefinition definition;
        private HolderSet<Enchantment> exclusiveSet;
        private final Map<DataComponentType<?>, List<?>> effects = new LinkedHashMap<>();

        public Builder(EnchantmentDefinition definition) {
            this.definition = definition;
        }

        public Builder exclusiveWith(HolderSet<Enchantment> exclusiveSet) {
            this.exclusiveSet = exclusiveSet;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <E> Builder withEffect(DataComponentType<List<ConditionalEffect<E>>> type, E effect) {
            ((List<ConditionalEffect<E>>) effects.computeIfAbsent(type, t -> new ArrayList<>())).add(new ConditionalEffect<>(effect));
            return this;
        }

        /**
         * The description is a bare key string rather than a translatable component, and slashes
         * in the path are kept; Minecraft turns them into dots when it builds the key.
         */
        public Enchantment build(Identifier id) {
            return new Enchantment("enchantment." + id.getNamespace() + "." + id.getPath(), definition, Optional.ofNullable(exclusiveSet), effects);
        }
    }
}
