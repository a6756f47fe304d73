package com.dortaria.greatbase_aob.shnetwork.rest;

import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.restful.SLRestProperty;

/**
 * Holds the web service address and builds the rest property for requests
 */

public class RestManager {
    /******************************************************************************
     * Attributes and Properties
     ******************************************************************************/
    private final String WS_URL_OMNI = "https://mobile.bank.example/api/common/";
    private final String WS_URL = "https://mobile.bank.example/api/common/";
    private final int WS_TIMEOUT = 40000;


    /**
     * Each call returns a new property object, so the method name and params never carry over
     * between requests. Only WS_URL is applied here.
     */
    public SLRestProperty initiateRestProperty() {
        SLRestProperty slRestProperty = new SLRestProperty();

        // The server address setting (system property onemobile.server.url), when set, takes the
        // place of the host.
        String server = System.getProperty("onemobile.server.url");
        slRestProperty.setEndPointUrl(server == null || server.isEmpty() ? WS_URL : server.replaceAll("/+$", "") + "/api/common/");

        slRestProperty.setTimeOut(WS_TIMEOUT);
        slRestProperty.setContentType("application/json");
        slRestProperty.setRestWSMethod(2);
        return slRestProperty;
    }

}
