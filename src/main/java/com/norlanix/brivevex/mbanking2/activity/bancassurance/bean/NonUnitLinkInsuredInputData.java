/*
 * Stores the insured person's details for a non-unit-link flow. It has the same six name, birth
 * date and MapPojo fields as NonUnitLinkInheritorInputData, plus sum insured, payment terms and an
 * account-holder flag. The two classes share no code beyond SoapBaseBean, so a field added to one
 * does not appear in the other.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class NonUnitLinkInsuredInputData extends SoapBaseBean {
    private MapPojo relationShip;
    private String fullName;
    private String birthDate;
    private MapPojo gender;
    private MapPojo nationality;
    private MapPojo maritalStatus;
    /**
     * Held as a String, so any amount parsing or formatting happens outside this class.
     */
    private String sumInsured;
    private MapPojo paymentTerms;
    /**
     * Starts false. It is read through isPolicyIsAccountHolder and set through
     * setPolicyIsAccountHolder.
     */
    private boolean isPolicyIsAccountHolder;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public MapPojo getNationality() {
        return nationality;
    }

    public void setNationality(MapPojo nationality) {
        this.nationality = nationality;
    }

    public MapPojo getGender() {
        return gender;
    }

    public void setGender(MapPojo gender) {
        this.gender = gender;
    }

    public MapPojo getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(MapPojo relationShip) {
        this.relationShip = relationShip;
    }

    public MapPojo getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(MapPojo maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public MapPojo getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(MapPojo paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public boolean isPolicyIsAccountHolder() {
        return isPolicyIsAccountHolder;
    }

    public void setPolicyIsAccountHolder(boolean policyIsAccountHolder) {
        isPolicyIsAccountHolder = policyIsAccountHolder;
    }

}
