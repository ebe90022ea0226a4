/** Stand-in for Firebase Remote Config itself (stubs/, not the real library). */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    /** The application context (its resources hold the defaults XML). */
    public final Context context;
    /** Runs work inline, which suits Robolectric's paused main looper. */
    public final Executor executor = Runnable::run;
    /** The active container. */
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    /** The defaults container. */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    /** Fetches (its cache holds the fetched container). */
    public final ConfigFetchHandler fetchHandler;
    /** Reads values. */
    public final ConfigGetParameterHandler getHandler;

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchHandler = new ConfigFetchHandler(executor, new ConfigCacheClient(),
                new ConfigMetadataClient(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE)));
        getHandler = new ConfigGetParameterHandler(activatedConfigsCache, defaultConfigsCache);
    }
}
