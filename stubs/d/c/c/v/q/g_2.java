/** Stand-in for Firebase Remote Config's fetch step; there is no server, so it hands on the fetched cache's container (stubs/, not the real library). */
package d.c.c.v.q;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class g_2 implements Continuation<f_2, Task<f_2>> {
    private final k a;
    private final long b;

    public g_2(k fetchHandler, long minimumFetchIntervalSeconds) {
        a = fetchHandler;
        b = minimumFetchIntervalSeconds;
    }

    /** Answers the container already in the fetched cache (null if none), or its failure. */
    @Override
    public Task<f_2> then(Task<f_2> fetchedCache) {
        Log.d("FirebaseRemoteConfig", "Fetch without a server (minimum interval " + b + " s).");
        return fetchedCache;
    }
}
