/** Stand-in for the steps after Firebase Remote Config stores its defaults or ends a fetch (stubs/, not the real library). */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ToVoidContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final ToVoidContinuation INSTANCE = new ToVoidContinuation();

    /** Ends with a Void task; the activation reads the fetched cache itself. */
    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
