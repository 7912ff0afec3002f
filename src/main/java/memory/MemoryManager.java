package memory;

import android.content.ComponentCallbacks2;

/**
 * Gives memory back when the app or a large view no longer needs it.
 */
public final class MemoryManager {
    private MemoryManager() {
    }

    /**
     * level is one of ComponentCallbacks2's TRIM_MEMORY_ levels; from TRIM_MEMORY_UI_HIDDEN up,
     * the VM is asked to collect what is no longer referenced.
     */
    public static void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            System.gc();
        }
    }
}
