/** Stand-in for play-services-location's LocationCallback (stubs/, not the real library). */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
