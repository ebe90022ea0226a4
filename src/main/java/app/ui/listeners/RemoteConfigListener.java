/*
 * Logs the outcome of a task whose result is a Boolean: success logs that value, failure logs an
 * error without the exception's details.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigListener implements OnCompleteListener {
    public static final RemoteConfigListener INSTANCE = new RemoteConfigListener();

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.i("MainActivity",
                    "MainActivity.iniciaRemoteConfig -> Config params updated: "
                    + ((Boolean) task.getResult()).booleanValue());
        } else {
            Log.e("MainActivity", "MainActivity.iniciaRemoteConfig -> Fetch failed: ");
        }
    }
}
