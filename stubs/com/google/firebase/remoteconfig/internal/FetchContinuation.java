/** Stand-in for Firebase Remote Config's fetch step; there is no server, so it hands on the fetched cache's container (stubs/, not the real library). */
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final ConfigFetchHandler fetchHandler;
    private final long minimumFetchIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /** Answers the container already in the fetched cache (null if none), or its failure. */
    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> fetchedCache) {
        Log.d("FirebaseRemoteConfig", "Fetch without a server (minimum interval " + minimumFetchIntervalSeconds + " s).");
        // Ignores the interval; the real fetch calls the backend once the interval has passed.
        return fetchedCache;
    }
}
