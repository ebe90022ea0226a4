/** Stand-in for Google Maps' GoogleMap: keeps type, camera, markers and listeners (stubs/, not the real library). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private boolean buildingsEnabled;
    private OnMarkerDragListener dragListener;
    private OnMapLongClickListener longClickListener;

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * The camera jumps at once, with no animation.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** For tests. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /** For tests: the user drags the marker to a new position. */
    public void dragMarker(Marker marker, LatLng to) {
        dragListener.onMarkerDragStart(marker);
        marker.setPosition(to);
        dragListener.onMarkerDrag(marker);
        dragListener.onMarkerDragEnd(marker);
    }

    /**
     * Reports the camera target, not the touched point.
     */
    boolean longClick() {
        if (longClickListener == null) {
            return false;
        }
        longClickListener.onMapLongClick(camera.target);
        return true;
    }
}
