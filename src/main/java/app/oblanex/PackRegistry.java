package app.oblanex;

import java.util.HashSet;
import java.util.Set;

/** The names of the packs that have been promoted. */
public final class PackRegistry {
    public final Set<String> packs = new HashSet<>();

    public synchronized void register(String packName) {
        packs.add(packName);
    }
}
