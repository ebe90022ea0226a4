/** Stand-in for the step after Firebase Remote Config's defaults are stored (stubs/, not the real library). */
package d.c.c.v;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class f_2 {
    /** Ends the store of the defaults with a Void task. */
    public static final SuccessContinuation<d.c.c.v.q.f_2, Void> a = stored -> Tasks.forResult(null);

    private f_2() {
    }
}
