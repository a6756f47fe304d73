/*
 * Mutable holder pairing a SCacheAndCreateAccountFN result with a login flag; unlike the reply
 * beans beside it, callers fill it through setters.
 */
package com.norlanix.brivevex.accountonboarding.bean.result;

import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;

import java.io.Serializable;

public class OBCallResultBean implements Serializable {
    SCacheAndCreateAccountFN sCacheAndCreateAccountFN;
    boolean isLogin;

    public SCacheAndCreateAccountFN getsCacheAndCreateAccountFN() {
        return sCacheAndCreateAccountFN;
    }

    public void setsCacheAndCreateAccountFN(SCacheAndCreateAccountFN ssCacheAndCreateAccountFN) {
        this.sCacheAndCreateAccountFN = ssCacheAndCreateAccountFN;
    }

    /**
     * Bean tools read this getter and setLogin as the property login, while field-based tools see
     * the name isLogin.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
