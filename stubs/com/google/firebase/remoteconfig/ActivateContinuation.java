/** Stand-in for Firebase Remote Config's activation (stubs/, not the real library). */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

public final class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    private final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /** Makes the fetched container active if it is newer than the active one; answers whether it did. */
    @Override
    public Task<Boolean> then(Void unused) {
        ConfigContainer fetched = ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.fetchHandler.fetchedConfigsCache);
        ConfigContainer active = ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.activatedConfigsCache);
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return Tasks.forResult(false);
        }
        return remoteConfig.activatedConfigsCache.put(fetched)
                .onSuccessTask(remoteConfig.executor, stored -> Tasks.forResult(true));
    }
}
