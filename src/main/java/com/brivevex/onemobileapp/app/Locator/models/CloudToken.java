package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

/**
 * The cloud service's token of this app: asked for with the app's key, answered with the token
 * (errCode "000" is success).
 */
public class CloudToken implements Serializable {
    private String appAuthKey;
    private String authToken;
    private String errCode;

    public void setAppAuthKey(String appAuthKey) {
        this.appAuthKey = appAuthKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getErrCode() {
        return errCode;
    }
}
