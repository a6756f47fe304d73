package com.norlanix.brivevex.mbanking2.bean;

/**
 * The old and new passcode as the change-passcode screens collect them, one screen after another.
 */
public class PasscodeBean extends BaseBean {
    private static final long serialVersionUID = 4226348131039896012L;

    private String oldPasscode;
    private String newPasscode;

    public String getOldPasscode() {
        return oldPasscode;
    }

    public void setOldPasscode(String oldPasscode) {
        this.oldPasscode = oldPasscode;
    }

    public String getNewPasscode() {
        return newPasscode;
    }

    public void setNewPasscode(String newPasscode) {
        this.newPasscode = newPasscode;
    }
}
