/* Stand-in for play-services-maps' OnMapReadyCallback (not served). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
