/*
 * Serializable request holder for a login call: three setters store token, username and password,
 * and getMethodName returns a fixed operation name.
 */
package com.norlanix.brivevex.eone.bean.request;

import java.io.Serializable;

public class ActiveWsGetLogin implements Serializable {
    private static final long serialVersionUID = 7047591417100727780L;

    public void setParamAppAuthKey(String token) {
        this.token = token;
    }

    public void setParamName(String username) {
        this.username = username;
    }

    public void setParamPassword(String password) {
        this.password = password;
    }

    public String getMethodName(){
        return "DoLoginUserAd";
    }

    /**
     * These fields are written only by the setParam methods, and the class exposes no getters for
     * them.
     */
    private String token;
    private String username;
    private String password;
}
