/*
 * Holds the parameter lists returned in an XML element named return, bound through the XStream
 * alias on the class. Each of the twenty-three fields is an SShareMapPojo, and each getter hands
 * back the stored object unchanged, so a field whose element was missing from the response reads
 * as null. Only two fields have setters. The rest get their values from XML unmarshalling, not
 * from calling code.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SShareMapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Several response beans in this package share the alias return, so the element name by itself
 * does not pick out this class.
 */
@XStreamAlias("return")
public class SRetrieveParams extends SoapShareBaseBean {

    /**
     * Pinned so that Java serialization does not derive a new value whenever members change.
     */
    private static final long serialVersionUID = 2752473895285240808L;

    /**
     * XStream matches field names against child element names by default. Renaming a field
     * therefore breaks the binding unless an alias is added for it.
     */
    private SShareMapPojo lsAdditionalWorkInfo;
    private SShareMapPojo lsCardDeliveryLocation;
    private SShareMapPojo lsCreditCardStatement;
    private SShareMapPojo lsEducation;
    private SShareMapPojo lsHardcopyDeliveryLocation;
    private SShareMapPojo lsHomeCurrentStatus;
    private SShareMapPojo lsNoOfCreditCardOwned;
    private SShareMapPojo lsNumberOfDependants;
    private SShareMapPojo lsParamBusinessIndustry;
    private SShareMapPojo lsParamJabatan;
    private SShareMapPojo lsParamMonthlySalary;
    private SShareMapPojo lsParamMonthlySpending;
    private SShareMapPojo lsParamPurpose;
    private SShareMapPojo lsParamSourceOfFund;
    private SShareMapPojo lsParamWorkType;
    private SShareMapPojo lsPurposeKPM;
    private SShareMapPojo lsPurposeKPR;
    private SShareMapPojo lsPurposeKTA;
    private SShareMapPojo lsSupplementLimit;
    private SShareMapPojo lsTenorKPM;
    private SShareMapPojo lsTenorKPR;
    private SShareMapPojo lsTenorKTA;
    private SShareMapPojo lsYearFounded;

    public SShareMapPojo getLsCardDeliveryLocation() {
        return lsCardDeliveryLocation;
    }

    public SShareMapPojo getLsCreditCardStatement() {
        return lsCreditCardStatement;
    }

    public SShareMapPojo getLsEducation() {
        return lsEducation;
    }

    public SShareMapPojo getLsHardcopyDeliveryLocation() {
        return lsHardcopyDeliveryLocation;
    }

    public SShareMapPojo getLsHomeCurrentStatus() {
        return lsHomeCurrentStatus;
    }

    public SShareMapPojo getLsNoOfCreditCardOwned() {
        return lsNoOfCreditCardOwned;
    }

    public SShareMapPojo getLsNumberOfDependants() {
        return lsNumberOfDependants;
    }

    public SShareMapPojo getLsParamBusinessIndustry() {
        return lsParamBusinessIndustry;
    }

    public SShareMapPojo getLsParamJabatan() {
        return lsParamJabatan;
    }

    /**
     * One of only two setters. It replaces the stored object with the argument as given, null
     * included.
     */
    public void setLsParamJabatan(SShareMapPojo lsParamJabatan) {
        this.lsParamJabatan = lsParamJabatan;
    }

    /**
     * Replaces lsAdditionalWorkInfo, whose getter sits at the end of the class rather than beside
     * this setter.
     */
    public void setLsAdditionalWorkInfo(SShareMapPojo lsAdditionalWorkInfo) {
        this.lsAdditionalWorkInfo = lsAdditionalWorkInfo;
    }

    public SShareMapPojo getLsParamMonthlySalary() {
        return lsParamMonthlySalary;
    }

    public SShareMapPojo getLsParamMonthlySpending() {
        return lsParamMonthlySpending;
    }

    public SShareMapPojo getLsParamPurpose() {
        return lsParamPurpose;
    }

    public SShareMapPojo getLsParamSourceOfFund() {
        return lsParamSourceOfFund;
    }

    public SShareMapPojo getLsParamWorkType() {
        return lsParamWorkType;
    }

    public SShareMapPojo getLsPurposeKPM() {
        return lsPurposeKPM;
    }

    public SShareMapPojo getLsPurposeKPR() {
        return lsPurposeKPR;
    }

    public SShareMapPojo getLsPurposeKTA() {
        return lsPurposeKTA;
    }

    public SShareMapPojo getLsSupplementLimit() {
        return lsSupplementLimit;
    }

    public SShareMapPojo getLsTenorKPM() {
        return lsTenorKPM;
    }

    public SShareMapPojo getLsTenorKPR() {
        return lsTenorKPR;
    }

    public SShareMapPojo getLsTenorKTA() {
        return lsTenorKTA;
    }

    public SShareMapPojo getLsYearFounded() {
        return lsYearFounded;
    }

    public SShareMapPojo getLsAdditionalWorkInfo() {
        return lsAdditionalWorkInfo;
    }

}
