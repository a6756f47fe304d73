/*
 * Receives fused location fixes for a one-shot lookup. The request asks for high-accuracy updates,
 * and the first callback unregisters this listener and then passes the location to the listener,
 * or reports a failure if the location is null. SLGoogleApiProvider sets apiClient once the client
 * connects and registers this object with the request.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component.GoogleAPIController;

import android.content.Context;
import android.location.Location;

import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLGoogleApiListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public final class LocationUpdater implements LocationListener {
    /**
     * Null when constructed; SLGoogleApiProvider assigns it on connection, and onLocationChanged
     * needs it to unregister.
     */
    GoogleApiClient apiClient;
    Context context;
    SLGoogleApiListener listener;
    LocationRequest request;

    public LocationUpdater(Context context, SLGoogleApiListener webServiceListener) {
        this.context = context;
        listener = webServiceListener;

        request = new LocationRequest();
        request.setInterval(10000);         // 10 seconds, in milliseconds
        request.setFastestInterval(5000);   // 5 seconds, in milliseconds
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Removing updates before handling the fix makes the lookup one-shot, so later fixes do
        // not reach the listener.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        if (location != null) {
            listener.onLocationRetrieveSuccess(context, location);
        } else {
            listener.onLocationRetrieveFailed(context);
        }
    }
}
