/** Stand-in for Google Maps' Marker: reads its MarkerOptions (stubs/, not the real library). */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /**
     * Writes into the MarkerOptions passed to addMarker, which this marker shares.
     */
    public void setPosition(LatLng position) {
        options.position = position;
    }

    public String getTitle() {
        return options.title;
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    /** For tests; null is the default icon. */
    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
