/*
 * Runs one REST call. A subclass fills the public slRestProperty, then executeWS_connect builds an
 * SDK client from it, with a new RestHandler to read status fields. The client connects with the
 * given request type and reports to the listener.
 */
package com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject;

import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLRestWSCompleteListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.restful.SLRestProperty;
import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.restful.SLWebServiceRestClient;
import com.dortaria.greatbase_aob.shnetwork.rest.RestHandler;

/**
 * Base web service class
 */

public class RestWS_Base {

    /******************************************************************************
     * Attributes and Properties
     ******************************************************************************/
    public SLRestProperty slRestProperty;

    public void executeWS_connect(Context context,
                                  int wsRequestType, SLRestWSCompleteListener listener) {
        SLWebServiceRestClient client;
        // slRestProperty must already be set; a null property reaches the client unchanged.
        client = new SLWebServiceRestClient(context, slRestProperty,
                new RestHandler(), false, listener);
        // Each call builds its own client and handler; nothing from an earlier call is reused
        // here.
        client.connect(wsRequestType);
    }
}
