/* Stand-in for play-services-maps' PolylineOptions (not served); the stand-in map draws no lines. */
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    public PolylineOptions add(LatLng point) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
