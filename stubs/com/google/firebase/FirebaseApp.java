/** Stand-in for the Firebase app (stubs/, not the real library). */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** The app's components; MainActivity takes the Remote Config component from it. */
    public final ComponentRuntime componentRuntime;
    private boolean deleted;

    private FirebaseApp(Context context) {
        componentRuntime = new ComponentRuntime(context);
    }

    /** Initialises the default app (called by FirebaseInitProvider); a new call replaces the old app. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp != null) {
            defaultApp.deleted = true;
        }
        defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    /** The default app. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException(
                    "The default Firebase app is not initialised in this process: FirebaseInitProvider did not run.");
        }
        return defaultApp;
    }

    /** Checks that this app is still the live one. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("This Firebase app was deleted.");
        }
    }
}
