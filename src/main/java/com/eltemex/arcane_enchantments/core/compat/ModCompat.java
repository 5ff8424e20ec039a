/*
 * Static helper holding mod id strings and asking the loader's mod list whether each mod is
 * present. Only some ids have a dedicated shortcut method; the others go through isLoaded
 * directly.
 */
package com.eltemex.arcane_enchantments.core.compat;

import net.neoforged.fml.ModList;

public final class ModCompat {

    public static final String AQUACULTURE = "aquaculture";
    public static final String TWILIGHT_FOREST = "twilightforest";
    public static final String DEEPER_DARKER = "deeperdarker";
    public static final String APOTHIC_SPAWNERS = "apothic_spawners";
    public static final String ENCHANTMENT_DESCRIPTIONS = "enchdesc";
    public static final String CREATE_ENCHANTMENT_INDUSTRY = "create_enchantment_industry";

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private ModCompat() {
    }

    /**
     * Accepts any mod id, not only the constants declared above.
     */
    public static boolean isLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    public static boolean isAquacultureLoaded() {
        return isLoaded(AQUACULTURE);
    }

    public static boolean isTwilightForestLoaded() {
        return isLoaded(TWILIGHT_FOREST);
    }

    public static boolean isEnchantmentDescriptionsLoaded() {
        return isLoaded(ENCHANTMENT_DESCRIPTIONS);
    }

    public static boolean isApothicSpawnersLoaded() {
        return isLoaded(APOTHIC_SPAWNERS);
    }
}
