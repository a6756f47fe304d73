package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * Video KYC: the customer declined the incoming call.
 */
public class RejectCallRequest implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
