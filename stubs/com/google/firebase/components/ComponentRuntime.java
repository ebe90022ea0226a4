/** Stand-in for the Firebase app's component registry (stubs/, not the real library). */
package com.google.firebase.components;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(Context context) {
        // Only Remote Config is registered; other lookups give null.
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    /** The component of the given class, or null if the app has none. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
