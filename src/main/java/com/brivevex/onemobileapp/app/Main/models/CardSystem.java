package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request of the card services: the user's cards, block and unblock one.
 */
public class CardSystem implements Serializable {
    private String cifNumber;
    private String userName;
    private ArrayList<String> listOfaccountNumber;
    private String pan;
    private String sourceSystem;
    private String blockingReason;
    private String operationCode;
    private String channel;
    private String lang;

    public void setCifNumber(String cifNumber) {
        this.cifNumber = cifNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setListOfaccountNumber(ArrayList<String> listOfaccountNumber) {
        this.listOfaccountNumber = listOfaccountNumber;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setBlockingReason(String blockingReason) {
        this.blockingReason = blockingReason;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
