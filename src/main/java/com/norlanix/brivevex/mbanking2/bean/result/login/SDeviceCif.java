/*
 * Describes a device tied to a customer record, used as a list item in both the binding-state and
 * login results. Each getter swaps a missing value for an empty string, so callers can compare or
 * display results without null checks.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * Extends SoapBaseBean, not the shared-result base, because it only appears nested inside other
 * results.
 */
public class SDeviceCif extends SoapBaseBean {

    private static final long serialVersionUID = 7963848743965630431L;

    private String cif;
    private String dateBind;
    private String transId;
    private String deviceStatus;
    private String devModel;
    private String devOs;
    private String devType;
    /**
     * Held separately from devId, so an entry can carry both its previous and its current device
     * identifiers.
     */
    private String oldDevId;
    private String devId;
    /**
     * Kept as text rather than a boolean, so callers compare the string themselves; a missing
     * value reads as an empty string.
     */
    private String devIsRooted;
    private String bindBy;
    private String deviceLevel;

    /**
     * Falls back to an empty string when the element is absent, for example when the field was
     * never set during deserialization. Every getter below follows the same pattern.
     */
    public String getCif() {
        if (cif != null) {
            return cif;
        } else {
            return "";
        }
    }

    public String getDateBind() {
        if (dateBind != null) {
            return dateBind;
        } else {
            return "";
        }
    }

    public String getTransId() {
        if (transId != null) {
            return transId;
        } else {
            return "";
        }
    }

    public String getDeviceStatus() {
        if (deviceStatus != null) {
            return deviceStatus;
        } else {
            return "";
        }
    }

    public String getDevModel() {
        if (devModel != null) {
            return devModel;
        } else {
            return "";
        }
    }

    public String getDevOs() {
        if (devOs != null) {
            return devOs;
        } else {
            return "";
        }
    }

    public String getDevType() {
        if (devType != null) {
            return devType;
        } else {
            return "";
        }
    }

    public String getOldDevId() {
        if (oldDevId != null) {
            return oldDevId;
        } else {
            return "";
        }
    }

    public String getDevId() {
        if (devId != null) {
            return devId;
        } else {
            return "";
        }
    }

    public String getDevIsRooted() {
        if (devIsRooted != null) {
            return devIsRooted;
        } else {
            return "";
        }
    }

    public String getBindBy() {
        if (bindBy != null) {
            return bindBy;
        } else {
            return "";
        }
    }

    public String getDeviceLevel() {
        if (deviceLevel != null) {
            return deviceLevel;
        } else {
            return "";
        }
    }

}
