/** Stand-in for the AppLovin SDK settings (stubs/, not the real SDK): holds nothing. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    /**
     * Holds nothing, unlike the real settings object.
     */
    public AppLovinSdkSettings(Context context) {
    }
}
