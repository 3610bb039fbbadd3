/*
 * Stand-in for Google Maps' GoogleMap, which no registry here serves. It draws no map, so its
 * settings change nothing; it numbers the markers the app adds. Only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private int markerCount;

    public void setMapType(int type) {
    }

    /**
     * Does nothing here, while Google Maps throws SecurityException when no location permission is
     * granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** No map is shown, so nothing is tapped: the listener is not called. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /** Ids are handed out as "m0", "m1", ... in the order the markers are added. */
    public Marker addMarker(MarkerOptions options) {
        return new Marker("m" + markerCount++);
    }
}
