/* Stand-in for the old play-services-places Place (not served): a picked place's position. */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
