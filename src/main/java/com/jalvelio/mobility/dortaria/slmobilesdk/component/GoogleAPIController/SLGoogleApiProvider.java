/*
 * Wraps a GoogleApiClient for location lookups and reports readiness and errors through one
 * listener. The constructor builds the client only when Play services is available. The caller
 * then calls connectGoogleApiClient, waits for onGoogleApiReady, and calls searchLocation, which
 * registers the LocationUpdater for fused updates. onConnected is what hands the client to the
 * updater, so searchLocation relies on a successful connection first. Failures arrive as ErrorCode
 * values through the listener rather than as exceptions.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component.GoogleAPIController;

import android.content.Context;
import android.os.Bundle;

import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLGoogleApiListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLLocationUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class SLGoogleApiProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private SLGoogleApiListener listener;
    private Context context;
    private GoogleApiClient apiClient;
    private LocationUpdater locationUpdater;

    public SLGoogleApiProvider(Context context, SLGoogleApiListener webServiceListener) {
        this.context = context;
        this.listener = webServiceListener;

        // Runs during construction, so the listener can receive ERR_PLAYSERVICE_NOTAVAILABLE
        // before the constructor returns, and apiClient then stays null.
        initGoogleApiClient();
        locationUpdater = new LocationUpdater(context, listener);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The updater needs this client to remove its updates after the first fix.
        locationUpdater.apiClient = apiClient;
        listener.onGoogleApiReady(context, apiClient, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        listener.onGoogleApiErrorFound(context, SLGoogleApiProvider.ErrorCode.ERR_CONNECTION_SUSPENDED);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        listener.onGoogleApiErrorFound(context, SLGoogleApiProvider.ErrorCode.ERR_CONNECTION_FAILED);
    }

    public void initGoogleApiClient() {
        // Any status other than SUCCESS counts as unavailable, and no client is built.
        boolean isPlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        if (isPlayServiceAvailable) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        } else {
            listener.onGoogleApiErrorFound(context, SLGoogleApiProvider.ErrorCode.ERR_PLAYSERVICE_NOTAVAILABLE);
        }
    }

    public void connectGoogleApiClient() {
        // apiClient is null only when Play services was unavailable at construction; that case is
        // reported as ERR_GOOGLEAPI_NULL and nothing is retried.
        if (apiClient != null) {
            apiClient.connect();
        } else {
            listener.onGoogleApiErrorFound(context, SLGoogleApiProvider.ErrorCode.ERR_GOOGLEAPI_NULL);
        }
    }

    public void disconnectGoogleApiClient() {
        // Skipped without any report when there is no client or it is not connected.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    public void searchLocation() {
        LocationUpdater updater = this.locationUpdater;
        // If GPS is off, no request is made and ERR_GPS_NOTENABLED goes to the listener instead.
        if (SLLocationUtil.isGPSEnabled(updater.context)) {
            // The request asks for a 10-second interval with a 5-second fastest interval, but the
            // updater stops after the first fix it receives.
            LocationServices.FusedLocationApi.requestLocationUpdates(updater.apiClient, updater.request, updater);
        } else {
            updater.listener.onGoogleApiErrorFound(updater.context, SLGoogleApiProvider.ErrorCode.ERR_GPS_NOTENABLED);
        }
    }

    /**
     * ERR_PLAYSERVICE_NOTAVAILABLE comes from construction, ERR_GOOGLEAPI_NULL from connecting
     * without a client, ERR_GPS_NOTENABLED from searchLocation, and the other two from the
     * connection callbacks.
     */
    public enum ErrorCode {
        ERR_GOOGLEAPI_NULL,
        ERR_CONNECTION_SUSPENDED,
        ERR_CONNECTION_FAILED,
        ERR_PLAYSERVICE_NOTAVAILABLE,
        ERR_GPS_NOTENABLED
    }
}
