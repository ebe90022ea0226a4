/** Stand-in for Firebase Remote Config's settings (stubs/, not the real library). */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FirebaseRemoteConfigSettings {
    /** Minimum fetch interval in seconds. */
    public final long minimumFetchInterval;

    /**
     * Keeps only the fetch interval; the real settings also keep a fetch timeout.
     */
    public FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    /** Builder of the settings. */
    public static final class Builder {
        /** Minimum fetch interval in seconds. */
        public long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
