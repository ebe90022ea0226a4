/** Stand-in for Firebase Remote Config's metadata (settings) store (stubs/, not the real library). */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class ConfigMetadataClient {
    /** The preferences holding the settings. */
    public final SharedPreferences preferences;

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
