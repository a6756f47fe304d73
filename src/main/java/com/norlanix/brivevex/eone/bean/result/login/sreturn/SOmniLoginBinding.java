/*
 * Result element "return" for a login binding check: a reference number, a binded flag, a passcode
 * validity flag and the list of bound devices.
 */
package com.norlanix.brivevex.eone.bean.result.login.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SOmniLoginBinding extends SoapShareBaseBean{

    private static final long serialVersionUID = -1828391214244441547L;

    private String refNo;
    /**
     * Both flags default to false when not set.
     */
    private boolean binded, isValidPasscode;
    /**
     * Devices appear as repeated SBindedDevices child elements without a wrapper; the list stays
     * null if none are filled in.
     */
    @XStreamImplicit
    private ArrayList<SBindedDevices> bindedDevices;

    public String getRefNo() {
        return refNo;
    }

    /**
     * Named without an is or get prefix, so tools that find properties by JavaBeans naming do not
     * see it as a property.
     */
    public boolean binded() {
        return binded;
    }

    public boolean isValidPasscode() {
        return isValidPasscode;
    }

    public ArrayList<SBindedDevices> getBindedDevices() {
        return bindedDevices;
    }

}
