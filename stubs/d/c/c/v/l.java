/** Stand-in for Firebase Remote Config's settings (stubs/, not the real library). */
package d.c.c.v;

import d.c.c.v.q.k;

public final class l {
    /** Minimum fetch interval in seconds. */
    public final long a;

    public l(b_2 builder, Object unused) {
        a = builder.a;
    }

    /** Builder of the settings. */
    public static final class b_2 {
        /** Minimum fetch interval in seconds. */
        public long a = k.a_4;
    }
}
