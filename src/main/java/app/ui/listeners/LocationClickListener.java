/*
 * On a click, makes sure location permission is held, then starts getting a location and shows the
 * interstitial. Without permission on Android 6 or later it only requests fine location and stops.
 * With permission, Android 6 and later make a one-shot request whose result goes to
 * LocationCompleteListener, while older versions register platform updates and set primeraVez so
 * the first callback is treated specially.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtefen.dondeestoy.MainActivity;
import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

public final class LocationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LocationClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        int sdkInt = Build.VERSION.SDK_INT;
        // Permission counts as missing only when both fine and coarse are denied; either one is
        // enough. Below Android 6 there are no runtime permissions, so the check is skipped.
        if (sdkInt >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 marks this request in the permission result callback; no location
            // request or interstitial happens on this path.
            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            if (sdkInt >= Build.VERSION_CODES.M) {
                // Asks for a high-accuracy fix. The token lets cancellationTokenSource cancel the
                // request.
                mainActivity.localizacion.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, mainActivity.cancellationTokenSource.getToken()).addOnCompleteListener(new LocationCompleteListener(mainActivity));
            } else {
                // Older devices fall back to the platform LocationManager.
                LocationManager locationManager = mainActivity.localizador;
                // If any of localizador, proveedor or escuchador is null, no updates are
                // registered and primeraVez stays unchanged, yet the interstitial below still
                // shows.
                if (locationManager != null) {
                    String provider = mainActivity.proveedor;
                    if (provider != null) {
                        LocationListener listener = mainActivity.escuchador;
                        if (listener != null) {
                            // A zero interval and zero distance ask for every update. The first
                            // callback sees primeraVez set.
                            locationManager.requestLocationUpdates(provider, 0L, 0.0f, listener);
                            mainActivity.primeraVez = true;
                        }
                    }
                }
            }
            // Reached on both version paths once permission is present.
            mainActivity.mostrarInterstitial();
        }
    }
}
