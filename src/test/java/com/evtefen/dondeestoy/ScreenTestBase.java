/*
 * Shared setup for the screen tests. Before each test it resets the static state that carries
 * between launches, turns location on with GPS enabled, and shadows Geocoder so that its answer
 * comes from a static list. Tests launch MainActivity through launch, feed fixes with deliver and
 * pick menu items with choose. Each of these idles the main looper so that posted work finishes
 * before the assertions.
 */
package com.evtefen.dondeestoy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.util.List;

/** Starts MainActivity as Android would, with Robolectric's location and geocoder as input. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenTestBase.AddressGeocoder.class)
public abstract class ScreenTestBase {

    /** The geocoder's answer for every Geocoder; null makes the service fail. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * The list is empty by default, so lookups find no address; resetHost sets it back before
         * each test.
         */
        public static List<Address> addresses = List.of();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
            if (addresses == null) {
                throw new IOException("Servicio no disponible");
            }
            return addresses;
        }
    }

    protected ShadowLocationManager locations;
    protected ActivityController<MainActivity> controller;

    @Before
    public void resetHost() {
        // Runs the Firebase init provider the way Android would, before the activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // These static values persist across tests in one JVM, so each one is reset here.
        MainActivity.isPlayStoreBuild = null;
        MainActivity.isTestEnvironment = null;
        AdAppLovinFragment.initListener = null;
        AppLovinSdk.consentApplies = false;
        MaxInterstitialAd.failNextLoads = 0;
        AddressGeocoder.addresses = List.of();
        Context context = RuntimeEnvironment.getApplication();
        locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        // Only GPS is enabled here, and tests switch providers off to reach the paths with no
        // location.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    protected void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected MainActivity launch() {
        // setup runs create, start, post-create, resume and visible, and the idle afterwards lets
        // posted work such as the map callback finish.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        // A Location counts as complete only with a time and an elapsed-realtime stamp, so both
        // are set to now.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    protected void deliver(Location location) {
        locations.simulateLocation(location);
        idle();
    }

    protected static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    protected static void choose(MainActivity activity, int itemId) {
        // Runs the item's action as a tap would, with no flags.
        menu(activity).performIdentifierAction(itemId, 0);
        idle();
    }
}
