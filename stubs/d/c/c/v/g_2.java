/** Stand-in for Firebase Remote Config itself (FirebaseRemoteConfig) (stubs/, not the real library). */
package d.c.c.v;

import android.content.Context;

import d.c.c.v.q.e;
import d.c.c.v.q.k;
import d.c.c.v.q.m;
import d.c.c.v.q.n;

import java.util.concurrent.Executor;

public final class g_2 {
    /** The application context (its resources hold the defaults XML). */
    public final Context a;
    /** Runs work inline, which suits Robolectric's paused main looper. */
    public final Executor c = Runnable::run;
    /** The active container. */
    public final e e = new e();
    /** The defaults container. */
    public final e f = new e();
    /** Fetches (its cache {@code h} holds the fetched container). */
    public final k g;
    /** Reads values. */
    public final m h;

    g_2(Context context) {
        a = context;
        g = new k(c, new e(), new n(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE)));
        h = new m(e, f);
    }
}
