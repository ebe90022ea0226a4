/*
 * Exercises the map screen end to end through ScreenTestBase. Each test launches the activity,
 * then feeds it simulated fixes, menu choices, button clicks and dialog answers. It checks the
 * text views, the map's markers and camera, the intents started and the saved state. Fixes go
 * through Robolectric's location manager and the shadow geocoder, so AddressGeocoder.addresses
 * decides the address lines. Tests that need a position grant fine location before launch, and the
 * answer helper finds the yes/no dialog by its fija_posicion tag.
 */
package com.evtefen.dondeestoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

public class MainActivityTest extends ScreenTestBase {

    /**
     * This is the permission array passed to onRequestPermissionsResult, and it is denied again
     * before recreation.
     */
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void startOpensTheMapScreenWithItsMenu() {
        MainActivity activity = launch();
        for (int id : new int[] {R.id.toolbar, R.id.txt_dir, R.id.txt_precision, R.id.btn_actualiza,
                R.id.fab, R.id.ad_fragment_container}) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertNotNull(activity.googleMap);
        // There are ten items, with the privacy item hidden until consent applies.
        assertEquals(10, menu(activity).size());
        assertFalse(menu(activity).findItem(R.id.mnu_privacidad).isVisible());
    }

    @Test
    public void aFixShowsAccuracyMarkerCameraAndAddressLines() {
        grantLocation();
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Calle Mayor 1");
        address.setAddressLine(1, "Madrid");
        AddressGeocoder.addresses = List.of(address);
        MainActivity activity = launch();
        deliver(fix(40.4, -3.7, 12f));

        // The accuracy shows as the float's text, so 12f becomes 12.0.
        assertEquals("12.0", activity.txtError.getText().toString());
        Marker here = activity.googleMap.getMarkers().get(0);
        assertEquals(activity.getString(R.string.aqui_estoy), here.getTitle());
        assertEquals(40.4, activity.googleMap.getCameraPosition().target.latitude, 1e-9);
        // The address lines are joined with a newline.
        assertEquals("Calle Mayor 1\nMadrid", activity.txtDir.getText().toString());

        // Without a geocoding service the error's message takes the address's place.
        AddressGeocoder.addresses = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        deliver(fix(40.5, -3.7, 12f));
        // The message of the exception thrown by the shadow geocoder replaces the address lines.
        assertEquals("Servicio no disponible", activity.txtDir.getText().toString());
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = launch();
        // With both providers off, the activity starts a resolution request with code 200 to turn
        // location on.
        assertEquals(200, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void updateButtonAsksPermissionThenShowsAFreshFix() {
        MainActivity activity = launch();
        activity.btnActualiza.performClick();
        // Without the permission, the button asks for it with code 100, the same code the
        // permission test answers.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        grantLocation();
        activity.btnActualiza.performClick();
        // With the permission granted, the same click starts updates, and the next fix sets both
        // the accuracy and miPosicion.
        deliver(fix(41.4, 2.2, 5f));
        assertEquals("5.0", activity.txtError.getText().toString());
        assertEquals(41.4, activity.miPosicion.latitude, 1e-9);
    }

    @Test
    public void permissionAnswerShowsTheLocationOrTheErrorDialog() {
        MainActivity activity = launch();
        activity.onRequestPermissionsResult(100, FINE, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith(activity.getString(R.string.msg_error_permiso)));

        grantLocation();
        // After a grant, the activity reads the last known GPS location, so no fix needs
        // delivering.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(37.4, -6.0, 8f));
        activity.onRequestPermissionsResult(100, FINE, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("8.0", activity.txtError.getText().toString());
    }

    @Test
    public void shareSendsTheMapsLinkOnlyOnceAPositionIsKnown() {
        grantLocation();
        MainActivity activity = launch();
        activity.findViewById(R.id.fab).performClick();
        // Before any fix there is nothing to share, so no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        deliver(fix(40.5, -3.5, 3f));
        activity.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the maps query link, built from the last fix's latitude and longitude
        // joined by a comma.
        assertEquals("https://maps.google.com/?q=40.5,-3.5", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void longPressAndOkFixTheStartMarkerThatADragMoves() {
        grantLocation();
        MainActivity activity = launch();
        deliver(fix(40.0, -3.0, 4f));
        // A long press on the map view opens the yes/no dialog, which needs an idle pass to
        // appear.
        activity.getSupportFragmentManager().findFragmentById(R.id.map).requireView().performLongClick();
        idle();
        answer(activity, DialogInterface.BUTTON_POSITIVE);

        // The start marker is the first marker on the map, placed at the current fix, draggable
        // and azure.
        Marker start = activity.googleMap.getMarkers().get(0);
        assertEquals(40.0, start.getPosition().latitude, 1e-9);
        assertTrue(start.isDraggable());
        assertEquals(BitmapDescriptorFactory.HUE_AZURE, start.getIcon().hue, 0f);

        // Dragging the marker moves posicionIni with it and shows a snackbar.
        activity.googleMap.dragMarker(start, new LatLng(41.0, -4.0));
        idle();
        assertEquals(41.0, activity.posicionIni.latitude, 1e-9);
        assertEquals(activity.getString(R.string.pos_cambiada),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void menuStartPositionCancelKeepsNoneOkIsSavedAndReadBack() {
        grantLocation();
        MainActivity activity = launch();
        deliver(fix(40.0, -3.0, 4f));
        choose(activity, R.id.mnu_pos_ini);
        // Cancel leaves no start position, while OK below sets it to the current fix.
        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertNull(activity.posicionIni);

        choose(activity, R.id.mnu_pos_ini);
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(40.0, activity.posicionIni.latitude, 1e-9);

        activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.miPosicion, 15));
        // The zoom of 15 and the start position survive the destroy and are read back by the next
        // launch.
        controller.pause().stop().destroy();
        MainActivity again = launch();
        assertEquals(15f, again.zoomAnterior, 0f);
        assertEquals(40.0, again.posicionIni.latitude, 1e-5);
        assertEquals(-3.0, again.posicionIni.longitude, 1e-5);
    }

    /**
     * Presses one button of the fija_posicion dialog, then idles so its handler runs.
     */
    private static void answer(MainActivity activity, int button) {
        DialogoSiNo dialog = (DialogoSiNo) activity.getSupportFragmentManager().findFragmentByTag("fija_posicion");
        ((AlertDialog) dialog.requireDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void mapMenuSetsTheTypeAnd3dRestoresTheZoom() {
        MainActivity activity = launch();
        GoogleMap map = activity.googleMap;
        // Each pair holds a menu item and the map type it should set. The numbers are GoogleMap's
        // MAP_TYPE values: satellite 2, hybrid 4, terrain 3 and normal 1.
        int[][] types = {{R.id.rdb_satelite, 2}, {R.id.rdb_hibrido, 4}, {R.id.rdb_terreno, 3}, {R.id.rdb_normal, 1}};
        for (int[] type : types) {
            choose(activity, type[0]);
            assertEquals(type[1], map.getMapType());
            assertTrue(menu(activity).findItem(type[0]).isChecked());
        }

        // Zoom 7 is set first so that turning 3D off can be seen to restore it.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1, 1), 7));
        choose(activity, R.id.chk_3d);
        CameraPosition camera = map.getCameraPosition();
        // 3D mode sets zoom 18, tilt 50, bearing 30 and turns buildings on.
        assertEquals(18f, camera.zoom, 0f);
        assertEquals(50f, camera.tilt, 0f);
        assertEquals(30f, camera.bearing, 0f);
        assertTrue(map.isBuildingsEnabled());
        assertTrue(menu(activity).findItem(R.id.chk_3d).isChecked());

        choose(activity, R.id.chk_3d);
        // Turning 3D off brings back the earlier zoom of 7, flat and without buildings.
        assertEquals(7f, map.getCameraPosition().zoom, 0f);
        assertEquals(0f, map.getCameraPosition().tilt, 0f);
        assertFalse(map.isBuildingsEnabled());
        assertFalse(menu(activity).findItem(R.id.chk_3d).isChecked());
    }

    @Test
    public void policyAndTermsOpenTheBrowserOrSayThereIsNone() {
        MainActivity activity = launch();
        choose(activity, R.id.mnu_politica);
        assertEquals(Uri.parse(activity.getString(R.string.privacy_url)),
                shadowOf(activity).getNextStartedActivity().getData());
        choose(activity, R.id.mnu_terminos);
        assertEquals(Uri.parse(activity.getString(R.string.terms_url)),
                shadowOf(activity).getNextStartedActivity().getData());

        // checkActivities makes startActivity throw when no activity resolves the intent, so the
        // terms item falls back to the errorWeb toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(activity, R.id.mnu_terminos);
        assertEquals(activity.getString(R.string.errorWeb), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreationKeepsTheUpdatesAndConsentFlags() {
        grantLocation();
        MainActivity activity = launch();
        // With the permission, launch starts location updates and sets this flag.
        assertTrue(activity.mRequestingLocationUpdates);
        activity.showConsentOption = true;
        // Without the permission the new activity cannot start updates itself: the flag is the saved one.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(FINE);
        controller.recreate();
        idle();
        MainActivity again = controller.get();
        assertTrue(again.mRequestingLocationUpdates);
        assertTrue(again.showConsentOption);
        // The restored consent flag makes the privacy item visible on the new menu.
        assertTrue(menu(again).findItem(R.id.mnu_privacidad).isVisible());

        // With the permission, a rotation resumes before the map is ready; the updates start with it.
        grantLocation();
        controller.recreate();
        idle();
        deliver(fix(40.4, -3.7, 7f));
        // The fix reaches the recreated activity, which shows that its updates started.
        assertEquals("7.0", controller.get().txtError.getText().toString());
    }
}
