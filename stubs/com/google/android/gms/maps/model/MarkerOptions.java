/*
 * Stand-in for Google Maps' MarkerOptions, which no registry here serves. No map is drawn, so the
 * position is not kept.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng latLng) {
        return this;
    }
}
