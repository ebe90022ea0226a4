/** Stand-in for the Firebase app (FirebaseApp) of the shortened names (stubs/, not the real library). */
package d.c.c;

import android.content.Context;

public final class c_2 {
    private static c_2 defaultApp;

    /** The app's components; MainActivity takes the Remote Config component from it. */
    public final r g;
    private boolean deleted;

    private c_2(Context context) {
        g = new r(context);
    }

    /** Initialises the default app (called by FirebaseInitProvider); a new call replaces the old app. */
    public static synchronized c_2 c(Context context) {
        if (defaultApp != null) {
            defaultApp.deleted = true;
        }
        defaultApp = new c_2(context.getApplicationContext());
        return defaultApp;
    }

    /** The default app. */
    public static synchronized c_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException(
                    "The default Firebase app is not initialised in this process: FirebaseInitProvider did not run.");
        }
        return defaultApp;
    }

    /** Checks that this app is still the live one. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("This Firebase app was deleted.");
        }
    }
}
