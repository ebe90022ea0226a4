/*
 * Receives an activity result and asks MainActivity to show its interstitial only when the result
 * code is RESULT_OK.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evtefen.dondeestoy.MainActivity;

import java.util.Objects;

public final class ActivityResultListener implements ActivityResultCallback {
    public final MainActivity activity;

    public ActivityResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        // Throws NullPointerException when the listener was built with a null activity, before the
        // result code is looked at.
        Objects.requireNonNull(mainActivity);
        // A cancelled or any other result shows no ad.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            mainActivity.mostrarInterstitial();
        }
    }
}
