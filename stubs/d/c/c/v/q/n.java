/** Stand-in for Firebase Remote Config's metadata (settings) store (stubs/, not the real library). */
package d.c.c.v.q;

import android.content.SharedPreferences;

public final class n {
    /** The preferences holding the settings. */
    public final SharedPreferences c;

    public n(SharedPreferences preferences) {
        c = preferences;
    }
}
