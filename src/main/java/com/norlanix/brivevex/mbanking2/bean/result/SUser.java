/*
 * Holds the user block of a response: CIF number, login id, mobile number, last login and logout
 * times, and two boolean flags.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

public class SUser extends SoapBaseBean
{
    private static final long serialVersionUID = -1955966825615115014L;

    private String cifNumber;
    /**
     * Login and logout times stay as the server's raw strings; no date formatting is applied here.
     */
    private String lastLoginDate;
    private String lastLogoutDate;
    private String loginId;
    /**
     * Primitive booleans read as false when the response omits them.
     */
    private boolean mach;

    private String mobileNumber;
    private boolean tncFlag;

    public String getCifNumber()
    {
        return cifNumber;
    }

    public String getLastLoginDate()
    {
        return lastLoginDate;
    }

    public String getLastLogoutDate()
    {
        return lastLogoutDate;
    }

    public String getLoginId()
    {
        return loginId;
    }

    public boolean isMach()
    {
        return mach;
    }

    public String getMobileNumber()
    {
        return mobileNumber;
    }

    public boolean isTncFlag()
    {
        return tncFlag;
    }
}
