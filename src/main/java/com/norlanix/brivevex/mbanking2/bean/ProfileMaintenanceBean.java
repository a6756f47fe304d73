package com.norlanix.brivevex.mbanking2.bean;

/**
 * What a passcode change sends (the script's encrypted strings and randomId, and the CIF before
 * login) and the server's answer, which the done screen shows.
 */
public class ProfileMaintenanceBean extends BaseBean {
    private static final long serialVersionUID = 6517042816093712248L;

    private String cif;
    private String randomId;
    private String pString;
    private String xString;
    private String passwordChangeMessage;

    public String getCif() {
        return cif;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getpString() {
        return pString;
    }

    public void setpString(String pString) {
        this.pString = pString;
    }

    public String getxString() {
        return xString;
    }

    public void setxString(String xString) {
        this.xString = xString;
    }

    public String getPasswordChangeMessage() {
        return passwordChangeMessage;
    }

    public void setPasswordChangeMessage(String passwordChangeMessage) {
        this.passwordChangeMessage = passwordChangeMessage;
    }
}
