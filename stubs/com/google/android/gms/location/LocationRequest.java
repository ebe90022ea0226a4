/** Stand-in for play-services-location's LocationRequest (stubs/, not the real library). */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Ignored; the real request keeps this value.
     */
    public LocationRequest setFastestInterval(long fastestInterval) {
        return this;
    }

    /**
     * Ignored; the real request keeps this value.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
