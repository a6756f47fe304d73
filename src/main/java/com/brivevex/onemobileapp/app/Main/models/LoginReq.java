package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * Request of the shell's logout: the user's (encrypted) CIF, user code and language.
 */
public class LoginReq implements Serializable {
    private String cif;
    private String userName;
    private String lang;

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
