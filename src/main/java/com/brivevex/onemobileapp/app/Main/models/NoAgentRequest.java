package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * Video KYC: a call that no agent answered, recorded for a call back.
 */
public class NoAgentRequest implements Serializable {
    private String guid;
    private String channel;
    private String cif;
    private String customerId;
    private String kycName;
    private String kycEmail;
    private String kycTelp;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setKycName(String kycName) {
        this.kycName = kycName;
    }

    public void setKycEmail(String kycEmail) {
        this.kycEmail = kycEmail;
    }

    public void setKycTelp(String kycTelp) {
        this.kycTelp = kycTelp;
    }
}
