/** Stand-in for the task that stores Firebase Remote Config's settings (stubs/, not the real library). */
package d.c.c.v;

import java.util.concurrent.Callable;

public final class e_2 implements Callable<Void> {
    private final g_2 a;
    private final l b;

    public e_2(g_2 remoteConfig, l settings) {
        a = remoteConfig;
        b = settings;
    }

    /** Keeps the minimum fetch interval in the metadata preferences. */
    @Override
    public Void call() {
        a.g.j.c.edit().putLong("minimum_fetch_interval_in_seconds", b.a).commit();
        return null;
    }
}
