/** Stand-in for Firebase Remote Config's activation (stubs/, not the real library). */
package d.c.c.v;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.c.c.v.q.f_2;
import d.c.c.v.q.m;

public final class b_2 implements SuccessContinuation<Void, Boolean> {
    private final g_2 a;

    public b_2(g_2 remoteConfig) {
        a = remoteConfig;
    }

    /** Makes the fetched container active if it is newer than the active one; answers whether it did. */
    @Override
    public Task<Boolean> then(Void unused) {
        f_2 fetched = m.b(a.g.h);
        f_2 active = m.b(a.e);
        if (fetched == null || (active != null && !fetched.d.after(active.d))) {
            return Tasks.forResult(false);
        }
        return a.e.c(fetched).onSuccessTask(a.c, stored -> Tasks.forResult(true));
    }
}
