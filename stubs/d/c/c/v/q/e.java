/** Stand-in for Firebase Remote Config's container cache, kept in memory (stubs/, not the real library). */
package d.c.c.v.q;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class e {
    private f_2 container;

    /** Stores the container; the task gives it back. */
    public synchronized Task<f_2> c(f_2 stored) {
        container = stored;
        return Tasks.forResult(stored);
    }

    /** The task of the stored container (null if none). */
    public synchronized Task<f_2> b() {
        return Tasks.forResult(container);
    }

    /** The stored container, now (null if none). */
    synchronized f_2 a() {
        return container;
    }
}
