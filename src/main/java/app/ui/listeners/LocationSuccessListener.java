/*
 * On success, stores the task's Location in MainActivity.loc and then calls updateLocationInfo, so
 * that method sees the new value. A null result passes the cast and is stored as is.
 */
package app.ui.listeners;

import android.location.Location;

import com.evtefen.dondeestoy.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public LocationSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;
        Location location = (Location) obj;
        mainActivity.loc = location;
        mainActivity.updateLocationInfo();
    }
}
