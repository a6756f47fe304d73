package com.brivevex.onemobileapp.commons.models;

import java.io.Serializable;

/**
 * Request of the cloud service (promotions): this app's cloud token.
 */
public class AzureReq implements Serializable {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
