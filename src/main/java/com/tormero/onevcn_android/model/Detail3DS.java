/*
 * Holds four strings, localPAN, localCHUNK, localNoHp and localAuthName, with plain getters and
 * setters.
 */
package com.tormero.onevcn_android.model;

public class Detail3DS {

    /**
     * These package-private fields let same-package code assign them without the setters; nothing
     * validates format or length, so any text or null is accepted.
     */
    String localPAN;
    String localCHUNK;
    String localNoHp;
    String localAuthName;

    public String getLocalPAN() {
        return localPAN;
    }

    public void setLocalPAN(String localPAN) {
        this.localPAN = localPAN;
    }

    public String getLocalCHUNK() {
        return localCHUNK;
    }

    public void setLocalCHUNK(String localCHUNK) {
        this.localCHUNK = localCHUNK;
    }

    public String getLocalNoHp() {
        return localNoHp;
    }

    public void setLocalNoHp(String localNoHp) {
        this.localNoHp = localNoHp;
    }

    public String getLocalAuthName() {
        return localAuthName;
    }

    public void setLocalAuthName(String localAuthName) {
        this.localAuthName = localAuthName;
    }
}
