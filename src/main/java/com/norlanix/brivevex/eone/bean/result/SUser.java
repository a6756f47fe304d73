/*
 * Read-only user record: login id, last login and logout dates, mobile number and cif number as
 * strings, plus the mach and tncFlag booleans. No setters exist, so the booleans read false and
 * the strings read null until values are loaded.
 */
package com.norlanix.brivevex.eone.bean.result;

public class SUser extends SoapBaseBean {
    private static final long serialVersionUID = -1955966825615115014L;

    private boolean mach;

    private String loginId;

    private String lastLoginDate;

    private String lastLogoutDate;

    private String mobileNumber;

    private String cifNumber;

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
