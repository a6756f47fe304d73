/*
 * Read-only user record: identifiers, last login and logout dates as unparsed Strings, a mobile
 * number and two flags.
 */
package com.norlanix.brivevex.accountonboarding.bean.result;

public class SUser extends SoapBaseBean {

    private static final long serialVersionUID = -1955966825615115014L;

    private String cifNumber;
    private String lastLoginDate;
    private String lastLogoutDate;
    private String loginId;
    /**
     * Primitive, as is tncFlag, so either reads false when the reply omits it; isMach exposes it
     * as the bean property mach.
     */
    private boolean mach;
    private String mobileNumber;
    private boolean tncFlag;

    public String getCifNumber() {
        return cifNumber;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastLogoutDate() {
        return lastLogoutDate;
    }

    public String getLoginId() {
        return loginId;
    }

    public boolean isMach() {
        return mach;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean isTncFlag() {
        return tncFlag;
    }
}
