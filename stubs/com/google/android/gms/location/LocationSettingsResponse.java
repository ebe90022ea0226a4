/** Stand-in for play-services-location's LocationSettingsResponse (stubs/, not the real library). */
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
