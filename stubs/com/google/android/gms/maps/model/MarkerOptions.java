/*
 * Stand-in for Google Maps' MarkerOptions, which no registry here serves: the marker's position.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }
}
