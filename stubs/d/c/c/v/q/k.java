/** Stand-in for Firebase Remote Config's fetch handler (stubs/, not the real library). */
package d.c.c.v.q;

import java.util.concurrent.Executor;

public final class k {
    /** The default minimum fetch interval: 12 hours, in seconds. */
    public static final long a_4 = 12L * 60 * 60;

    /** Runs the fetch. */
    public final Executor e;
    /** The fetched container. */
    public final e h;
    /** The metadata (settings). */
    public final n j;

    public k(Executor executor, e fetched, n metadata) {
        e = executor;
        h = fetched;
        j = metadata;
    }
}
