/*
 * Keeps one process-wide set of package names, shared through INSTANCE. Its add, remove and
 * contains calls all go to a synchronized set.
 */
package downloads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Packages whose pack download has been started and has not finished yet. */
public final class PendingDownloads {
    private static final PendingDownloads INSTANCE = new PendingDownloads();

    /**
     * Each call is synchronized on its own, so a contains-then-add pair is not atomic. A package
     * added twice is stored once, and one remove clears it.
     */
    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    public static PendingDownloads getInstance() {
        return INSTANCE;
    }

    public void add(String pkg) {
        packages.add(pkg);
    }

    public void remove(String pkg) {
        packages.remove(pkg);
    }

    public boolean contains(String pkg) {
        return packages.contains(pkg);
    }
}
