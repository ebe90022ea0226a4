/*
 * On task failure, if the exception can be resolved, launches its resolution on MainActivity with
 * request code 200 so the user can act on it. Any other exception is ignored.
 */
package app.ui.listeners;

import android.content.IntentSender;

import com.evtefen.dondeestoy.MainActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

public final class ResolutionFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public ResolutionFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        if (exc instanceof ResolvableApiException) {
            // A SendIntentException is swallowed, so a resolution that cannot be launched simply
            // does nothing.
            try {
                ((ResolvableApiException) exc).startResolutionForResult(mainActivity, 200);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
