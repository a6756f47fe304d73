package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.restful;

import com.loopj.android.http.RequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to provide details, parameters and method details for webservices in REST format<br/>
 * <br/>
 */
public class SLRestProperty {

    /*** Properties for REST webservice ***/

    // Endpoint Url containing the url base, webservice name
    private String endPointUrl;
    // Method name of the webservice
    private String methodName;
    // Time out value
    private int timeOut = 30000;
    /***  Optional Property  ***/

    //REST Methods
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int PUT = 3;
    public static final int DELETE = 4;

    /**
     * Retained only in source and declares no allowed values, so any int is accepted where it is
     * used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface restWSMethod{
    }

    //Content-Type
    //NORMAL
    public static final String CONTENTTYPE_NORMAL = "normal";
    //APPLICATION_JSON
    public static final String CONTENTTYPE_APPLICATION_JSON = "application/json";
    // WS Method
    private int restWSMethod;
    //Content-Type
    private String contentType;

    //Header
    private RequestParams httpClient;
    //Body
    private JSONObject jsonBody;


    /**
     * Leaves contentType null, so call setContentType before setProperty(String, String) or
     * constructData, because switching on a null String throws. timeOut stays at 30000.
     */
    public SLRestProperty() {
        httpClient = new RequestParams();
        jsonBody = new JSONObject();
    }

    /**
     * contentType is a free string. Any value other than the two constants is handled like
     * CONTENTTYPE_NORMAL.
     */
    public SLRestProperty(String endPointUrl, String methodName, String contentType, @restWSMethod final int restWSMethod, int timeOut) {
        this.endPointUrl = endPointUrl;
        this.methodName = methodName;
        this.restWSMethod = restWSMethod;
        this.contentType = contentType;
        this.timeOut = timeOut;
        httpClient = new RequestParams();
        jsonBody = new JSONObject();
    }

    public String getEndPointUrl() {
        return endPointUrl;
    }

    public void setEndPointUrl(String endPointUrl) {
        this.endPointUrl = endPointUrl;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @restWSMethod
    public int getRestWSMethod() {
        return restWSMethod;
    }

    public void setRestWSMethod(@restWSMethod int restWSMethod) {
        this.restWSMethod = restWSMethod;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Set properties into header | body base on content-Type
     *
     * @param key   String
     * @param value String
     * @return current property object
     */
    public SLRestProperty setProperty(String key, String value) {

        // The target store is chosen by contentType at call time. Changing contentType later does
        // not move keys that were already added.
        switch (contentType) {
            case CONTENTTYPE_NORMAL:
                httpClient.put(key, value);
                break;
            case CONTENTTYPE_APPLICATION_JSON:
                try {
                    // A repeated key replaces the earlier value in the body.
                    jsonBody.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                httpClient.put(key, value);
                break;
        }

        return this;
    }

    /**
     * Set properties into body as jsonObject
     *
     * @param key   String
     * @param value JSONObject
     * @return current property object
     */
    public SLRestProperty setProperty(String key, JSONObject value) {

        // The JSONObject and JSONArray overloads always write to the body, whatever contentType
        // is. Under CONTENTTYPE_NORMAL, constructData does not return these values.
        try {
            jsonBody.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Set properties into body as jsonArray
     *
     * @param key   String
     * @param value JSONArray
     * @return current property object
     */
    public SLRestProperty setProperty(String key, JSONArray value) {

        try {
            jsonBody.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     *
     * @return Object format based on content-type
     */
    public Object constructData() {
        // Returns only one of the two stores. Entries in the other store are not part of the
        // result.
        switch (contentType) {
            case CONTENTTYPE_NORMAL:
                return httpClient;
            case CONTENTTYPE_APPLICATION_JSON:
                return jsonBody;
            default:
                return httpClient;
        }
    }
}
