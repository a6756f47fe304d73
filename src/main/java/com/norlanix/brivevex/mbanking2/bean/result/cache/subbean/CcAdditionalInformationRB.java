/*
 * Carries six free-form string values for a card application: the card and hard-copy delivery
 * locations, the statement delivery, two membership values and a count of cards owned. Each field
 * has a plain getter and setter with no checks, so null, empty or malformed text is stored as
 * given. noOfCCOwn is kept as text, so a caller must parse it before using it as a number.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class CcAdditionalInformationRB extends BaseBean {

    private static final long serialVersionUID = 2538055477873814937L;

    private String ccDeliveryLocation;
    private String ccStatementDelivery;
    private String garudaMember;
    /**
     * Set independently of ccDeliveryLocation; nothing here links the two or falls back from one
     * to the other.
     */
    private String hardCopyDeliveryLocation;
    private String krisflyerMember;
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
