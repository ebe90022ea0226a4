/*
 * Receives platform location updates for MainActivity. While primeraVez is set, a callback starts
 * location updates instead of using the location; after that, each location is stored in loc and
 * requestLastLocation is called.
 */
package app.ui.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evtefen.dondeestoy.MainActivity;

public class LocationUpdateListener implements LocationListener {
    public final MainActivity activity;

    public LocationUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(@NonNull Location location) {
        MainActivity mainActivity = this.activity;
        // The first location after primeraVez is set is dropped: it starts updates and clears the
        // flag, so only later callbacks reach loc.
        if (mainActivity.primeraVez) {
            mainActivity.startLocationUpdates();
            this.activity.primeraVez = false;
            return;
        }
        mainActivity.loc = location;
        mainActivity.requestLastLocation();
    }

    /**
     * Provider and status changes are ignored.
     */
    @Override // android.location.LocationListener
    public void onProviderDisabled(@NonNull String str) {
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(@NonNull String str) {
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
