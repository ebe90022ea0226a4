/** Stand-in for the step after a Firebase Remote Config fetch (stubs/, not the real library). */
package d.c.c.v;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import d.c.c.v.q.f_2;

public final class d_2 {
    /** Ends the fetch with a Void task; the activation reads the fetched cache itself. */
    public static final SuccessContinuation<f_2, Void> a = fetched -> Tasks.forResult(null);

    private d_2() {
    }
}
