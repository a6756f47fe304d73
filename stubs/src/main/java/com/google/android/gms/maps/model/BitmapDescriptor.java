/* Stand-in for play-services-maps' marker image (not served); the stand-in map draws no markers. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
