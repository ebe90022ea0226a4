/** Stand-in for Firebase Remote Config's value reader (stubs/, not the real library). */
package d.c.c.v.q;

import android.util.Log;

import java.util.regex.Pattern;

public final class m {
    /** Values read as true. */
    public static final Pattern a = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /** Values read as false. */
    public static final Pattern b = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** The active container's cache. */
    public final e e;
    /** The defaults container's cache. */
    public final e f;

    public m(e active, e defaults) {
        e = active;
        f = defaults;
    }

    /** The container in the cache now, or null if none. */
    public static f_2 b(e cache) {
        return cache.a();
    }

    /** Told that the value of the key was read from the active container. */
    public void a(String key, f_2 container) {
        Log.d("FirebaseRemoteConfig", "Active value read: " + key);
    }
}
