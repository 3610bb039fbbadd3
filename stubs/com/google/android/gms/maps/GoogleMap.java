/*
 * Stand-in for Google Maps' GoogleMap, which no registry here serves. It draws no map: it keeps
 * the settings and the markers that the app gives it, with only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private int markerCount;

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Ids are handed out as "m0", "m1", ... in the order the markers are added. */
    public Marker addMarker(MarkerOptions options) {
        return new Marker("m" + markerCount++);
    }
}
