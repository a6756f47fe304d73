package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * Reward points: the request (user) and the reply (points and the points site's address with the session token).
 */
public class Point implements Serializable {
    private String cif;
    private String userName;
    private String lang;
    private String urlWithToken;

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUrlWithToken() {
        return urlWithToken;
    }
}
