/*
 * Runs the screen launch with Build.VERSION.SDK_INT forced to 22. It checks which provider is
 * chosen, the restart on the first fix after the update button, and the error shown when no
 * provider is on.
 */
package com.evtefen.dondeestoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Below API 23 the app locates through LocationManager and its own listener. */
public class OlderDeviceTest extends ScreenTestBase {

    /**
     * Holds the real SDK level so that restore can put it back; SDK_INT is static and would
     * otherwise leak into later tests.
     */
    private int sdk;

    @Before
    public void lollipop() {
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
    }

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void theBestProviderFeedsTheListenerAfterItsFirstFix() {
        MainActivity activity = launch();
        // The base setup enables GPS, so GPS is the provider picked.
        assertEquals(LocationManager.GPS_PROVIDER, activity.proveedor);
        activity.btnActualiza.performClick();
        assertTrue(activity.primeraVez);

        // The first fix after the button only restarts the updates.
        deliver(fix(43.3, -8.4, 6f));
        // That first fix leaves the accuracy view empty, and the second one, 9f, shows as 9.0.
        assertEquals("", activity.txtError.getText().toString());
        deliver(fix(43.3, -8.4, 9f));
        assertEquals("9.0", activity.txtError.getText().toString());
    }

    @Test
    public void withNoProviderOnTheGpsErrorShows() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Passive is switched off as well, so no provider at all remains.
        locations.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.err_no_gps), activity.txtDir.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
