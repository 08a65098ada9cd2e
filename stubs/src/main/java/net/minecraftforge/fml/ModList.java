// Stand-in for Forge's ModList: the ids of the installed mods, filled by the loader.
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static ModList instance;

    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    static void of(String... modIds) {
        instance = new ModList(Set.of(modIds));
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
