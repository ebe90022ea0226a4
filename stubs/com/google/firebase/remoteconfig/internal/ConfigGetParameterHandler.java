/** Stand-in for Firebase Remote Config's value reader (stubs/, not the real library). */
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.regex.Pattern;

public final class ConfigGetParameterHandler {
    /** Values read as true. */
    public static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /** Values read as false. */
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** The active container's cache. */
    public final ConfigCacheClient activatedConfigsCache;
    /** The defaults container's cache. */
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedConfigsCache, ConfigCacheClient defaultConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    /** The container in the cache now, or null if none. */
    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return cache.getBlocking();
    }

    /** Told that the value of the key was read from the active container. */
    public void callListeners(String key, ConfigContainer container) {
        // Only logs; the real handler passes the key and container to its registered listeners.
        Log.d("FirebaseRemoteConfig", "Active value read: " + key);
    }
}
