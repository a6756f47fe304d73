/*
 * Plain bean of six text settings; each getter and setter stores or returns the value with no
 * checks or conversion.
 */
package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class CcAdditionalInformationRB extends BaseBean {
    private static final long serialVersionUID = 2538055477873814937L;

    /**
     * Every value, including the member and count fields, is a String, so null, empty or
     * non-numeric input is stored unchanged.
     */
    private String ccDeliveryLocation;
    private String ccStatementDelivery;
    private String garudaMember;
    private String hardCopyDeliveryLocation;
    private String krisflyerMember;
    /**
     * A count held as text; nothing here parses it or checks its range, so callers must convert it
     * themselves.
     */
    private String noOfCCOwn;

    public String getCcDeliveryLocation() {
        return ccDeliveryLocation;
    }

    public void setCcDeliveryLocation(String ccDeliveryLocation) {
        this.ccDeliveryLocation = ccDeliveryLocation;
    }

    public String getCcStatementDelivery() {
        return ccStatementDelivery;
    }

    public void setCcStatementDelivery(String ccStatementDelivery) {
        this.ccStatementDelivery = ccStatementDelivery;
    }

    public String getGarudaMember() {
        return garudaMember;
    }

    public void setGarudaMember(String garudaMember) {
        this.garudaMember = garudaMember;
    }

    public String getHardCopyDeliveryLocation() {
        return hardCopyDeliveryLocation;
    }

    public void setHardCopyDeliveryLocation(String hardCopyDeliveryLocation) {
        this.hardCopyDeliveryLocation = hardCopyDeliveryLocation;
    }

    public String getKrisflyerMember() {
        return krisflyerMember;
    }

    public void setKrisflyerMember(String krisflyerMember) {
        this.krisflyerMember = krisflyerMember;
    }

    public String getNoOfCCOwn() {
        return noOfCCOwn;
    }

    public void setNoOfCCOwn(String noOfCCOwn) {
        this.noOfCCOwn = noOfCCOwn;
    }
}
