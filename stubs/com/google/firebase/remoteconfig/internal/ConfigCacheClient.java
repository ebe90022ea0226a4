/** Stand-in for Firebase Remote Config's container cache, kept in memory (stubs/, not the real library). */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private ConfigContainer container;

    /** Stores the container; the task gives it back. */
    public synchronized Task<ConfigContainer> put(ConfigContainer stored) {
        // Kept only in memory; the real cache also writes the container to a file.
        container = stored;
        return Tasks.forResult(stored);
    }

    /** The task of the stored container (null if none). */
    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }

    /** The stored container, now (null if none). */
    synchronized ConfigContainer getBlocking() {
        return container;
    }
}
