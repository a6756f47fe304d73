/*
 * Maps the return root of a login-binding check: two flags, a reference number, device status and
 * level, a phone number and an implicit list of bound devices. Only the device status and level
 * getters replace null with an empty string.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SOmniLoginBinding extends SoapShareBaseBean {

    private static final long serialVersionUID = 3522539889081089000L;

    /**
     * Both booleans are primitives, so each reads false when its element is absent.
     */
    private boolean binded;
    private boolean isValidPasscode;

    private String refNo;
    private String deviceStatus;
    private String deviceLevel;
    private String phoneNumber;
    /**
     * Holds SBindedDevices items directly under the root. The field is null unless at least one
     * item is present.
     */
    @XStreamImplicit()
    private ArrayList<SBindedDevices> bindedDevices;


    public String getRefNo() {
        return refNo;
    }

    public boolean isValidPasscode() {
        return isValidPasscode;
    }

    /**
     * Named without the usual is or get prefix, so bean-style tools that look for accessors will
     * not find it.
     */
    public boolean binded() {
        return binded;
    }

    public ArrayList<SBindedDevices> getBindedDevices() {
        return bindedDevices;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns an empty string for a missing level, while refNo and phoneNumber can still return
     * null.
     */
    public String getDeviceLevel() {
        if (deviceLevel != null) {
            return deviceLevel;
        }
        return "";
    }

    public String getDeviceStatus() {
        if (deviceStatus != null) {
            return deviceStatus;
        }
        return "";
    }

}
