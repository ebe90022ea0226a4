/** Stand-in for Firebase Remote Config's component, one Remote Config per app (stubs/, not the real library). */
package com.google.firebase.remoteconfig;

import android.content.Context;

public final class RemoteConfigComponent {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigComponent(Context context) {
        remoteConfig = new FirebaseRemoteConfig(context);
    }

    /** The app's Remote Config. */
    public FirebaseRemoteConfig getDefault() {
        // One instance only; the real component keeps one per namespace.
        return remoteConfig;
    }
}
