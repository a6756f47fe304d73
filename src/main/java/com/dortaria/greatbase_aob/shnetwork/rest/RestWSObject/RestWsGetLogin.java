/*
 * Holds a token, a user name and a password, each set through its own setter, and returns a fixed
 * service method name from getMethodName. No getter here reads the fields back.
 */
package com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject;

import java.io.Serializable;

public class RestWsGetLogin implements Serializable {

    private static final long serialVersionUID = 7047591417100727780L;

    private String token;
    private String username;
    private String password;

    public void setParamAppAuthKey(String token) {
        this.token = token;
    }

    public void setParamName(String name) {
        this.username = name;
    }

    public void setParamPassword(String password) {
        this.password = password;
    }

    public String getMethodName() {
        return "DoLoginUserAd";
    }

}
