/*
 * When the task it is attached to succeeds, starts location updates on MainActivity; the success
 * value itself is ignored.
 */
package app.ui.listeners;

import com.evtefen.dondeestoy.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public LocationSettingsSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        this.activity.startLocationUpdates();
    }
}
