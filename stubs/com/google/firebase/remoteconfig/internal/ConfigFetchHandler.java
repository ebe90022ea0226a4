/** Stand-in for Firebase Remote Config's fetch handler (stubs/, not the real library). */
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public final class ConfigFetchHandler {
    /** The default minimum fetch interval: 12 hours, in seconds. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60 * 60;

    /** Runs the fetch. */
    public final Executor executor;
    /** The fetched container. */
    public final ConfigCacheClient fetchedConfigsCache;
    /** The metadata (settings). */
    public final ConfigMetadataClient frcMetadata;

    /**
     * Takes no backend client, unlike the real handler, so no fetch reaches a server.
     */
    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigMetadataClient frcMetadata) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.frcMetadata = frcMetadata;
    }
}
