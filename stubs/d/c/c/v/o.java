/** Stand-in for Firebase Remote Config's component, one Remote Config per app (stubs/, not the real library). */
package d.c.c.v;

import android.content.Context;

public final class o {
    private final g_2 remoteConfig;

    public o(Context context) {
        remoteConfig = new g_2(context);
    }

    /** The app's Remote Config. */
    public g_2 c() {
        return remoteConfig;
    }
}
