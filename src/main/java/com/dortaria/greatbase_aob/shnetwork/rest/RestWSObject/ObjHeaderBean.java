/*
 * Holds four header strings behind plain getters and setters, each starting as an empty string
 * rather than null. RestResponseBase embeds one, so Gson fills it from a nested headerBean object
 * in a parsed reply.
 */
package com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject;

import java.io.Serializable;

public class ObjHeaderBean implements Serializable {

    /**
     * Gson uses the default constructor, so a field missing from the JSON keeps this empty
     * default.
     */
    private String bddispatchURL = "";
    private String bdvmurl = "";
    private String serviceID = "";
    private String requestInfo = "";

    public String getBddispatchURL() {
        return bddispatchURL;
    }

    public void setBddispatchURL(String bddispatchURL) {
        this.bddispatchURL = bddispatchURL;
    }

    public String getBdvmurl() {
        return bdvmurl;
    }

    public void setBdvmurl(String bdvmurl) {
        this.bdvmurl = bdvmurl;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }
}
