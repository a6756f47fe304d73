package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.content.Context;
import android.location.LocationManager;

public class SLLocationUtil {

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean isGPSEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
