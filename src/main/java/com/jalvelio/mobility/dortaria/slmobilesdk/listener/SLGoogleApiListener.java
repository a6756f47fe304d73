/*
 * Callbacks a caller implements, each given a Context, to receive a GoogleApiClient with its
 * SLGoogleApiProvider, a retrieved Location, a failed location retrieval, or an
 * SLGoogleApiProvider.ErrorCode.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

import android.content.Context;
import android.location.Location;

import com.jalvelio.mobility.dortaria.slmobilesdk.component.GoogleAPIController.SLGoogleApiProvider;
import com.google.android.gms.common.api.GoogleApiClient;

public interface SLGoogleApiListener {
    public void onGoogleApiReady(Context ctx, GoogleApiClient mGoogleApiClient, SLGoogleApiProvider mLocProvider);

    public void onLocationRetrieveSuccess(Context ctx, Location location);

    public void onLocationRetrieveFailed(Context ctx);

    public void onGoogleApiErrorFound(Context ctx, SLGoogleApiProvider.ErrorCode code);

}
