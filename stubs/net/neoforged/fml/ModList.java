// Stand-in for FML's ModList: which mods are present.
package net.neoforged.fml;

import java.util.Collection;
import java.util.Set;

public class ModList {
    private static ModList instance = new ModList(Set.of());

    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    /**
     * FML builds this from mod files, not bare ids.
     */
    public static ModList of(Collection<String> modIds) {
        instance = new ModList(Set.copyOf(modIds));
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
