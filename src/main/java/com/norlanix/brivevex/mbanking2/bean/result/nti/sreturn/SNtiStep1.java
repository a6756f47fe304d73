/*
 * Carries the parsed response of a SOAP call: XStream binds an element named return onto the
 * fields, and SoapShareBaseBean supplies whatever shared response data it holds. The fields are
 * private and, apart from doRiskProfileQuestions, have no setters, so their values are set only by
 * deserialization and the getters just hand them out. Repeated child elements are gathered into
 * the implicit lists, and two nested SMapPojo values are unwrapped into MapPojo lists on read.
 * Only getDocList, getLsParamGender and getLsParamReligion substitute an empty list for a missing
 * value; every other getter returns null, or false for a flag, when the response leaves that
 * element out.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Several result classes in this package share the alias return, so the element name alone does
 * not say which class a response is meant for.
 */
@XStreamAlias("return")
public class SNtiStep1 extends SoapShareBaseBean {

    private static final long serialVersionUID = 763160524714843055L;
    private String marriageStatus, spouseName, lastEducation;
    private String riskProfileExpiredDate, married,email;
    private String address,
            fullName,
            gender,
            dateOfBirth,
            refNo,
            startCOT,
            endCOT,
            errorMessageCOT;
    /**
     * Primitive flags default to false, so a flag the response omits reads as false rather than as
     * unknown.
     */
    private boolean doRiskProfileQuestions, pendingBonds, pendingUnitTrust, proceedToNTI, hasBonds, hasUnitTrust, isHaveNtiAcc, allowProcess, cacheExists;
    private boolean WNI, riskProfileExpired;
    private SRiskProfile riskProfile;

    /**
     * Implicit: each matching repeated child element goes straight into the list with no wrapping
     * element; with none present the field can stay null, and getListAccount passes that null
     * through.
     */
    @XStreamImplicit
    private ArrayList<SAccountListing> listAccount;

    @XStreamImplicit
    private ArrayList<SListMarriage> listMarriage;

    @XStreamImplicit
    private ArrayList<SListAddress> listAddress;

    @XStreamImplicit
    private ArrayList<SListPurpose> listPurpose;

    @XStreamImplicit
    private ArrayList<SListSourceOfFund> listSourceOfFund;

    @XStreamImplicit
    private ArrayList<SParameterEducation> parameterEducation;
    @XStreamImplicit
    private ArrayList<SubBeanDocList> docList;

    private SMapPojo lsParamGender, lsParamReligion;
    /**
     * Package-private and not implicit, so it maps to a single nested element rather than to a
     * list.
     */
    SListAddress mailingAddress;

    public boolean isPendingBonds() {
        return pendingBonds;
    }

    public boolean isPendingUnitTrust() {
        return pendingUnitTrust;
    }

    public boolean isProceedToNTI() {
        return proceedToNTI;
    }

    public boolean isAllowProcess() {
        return allowProcess;
    }

    public boolean isDoRiskProfileQuestions() {
        return doRiskProfileQuestions;
    }

    /**
     * The only setter, letting a caller replace the parsed risk-profile-question flag after
     * deserialization.
     */
    public void setDoRiskProfileQuestions(boolean doRiskProfileQuestions) {
        this.doRiskProfileQuestions = doRiskProfileQuestions;
    }

    public boolean isWNI() {
        return WNI;
    }

    public boolean isHaveNtiAcc() {
        return isHaveNtiAcc;
    }

    public boolean isHasBonds() {
        return hasBonds;
    }

    public boolean isHasUnitTrust() {
        return hasUnitTrust;
    }

    public boolean isRiskProfileExpired() {
        return riskProfileExpired;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public String getEmail() {
        return email;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public String getMarried() {
        return married;
    }

    public String getRefNo() {
        return refNo;
    }

    public ArrayList<SAccountListing> getListAccount() {
        return listAccount;
    }

    public SRiskProfile getRiskProfile() {
        return riskProfile;
    }

    public ArrayList<SubBeanDocList> getDocList() {
        // A response with no doc list yields a new empty list on each call, so adding to that
        // result does not change this bean.
        return docList == null ? new ArrayList<SubBeanDocList>() : docList;
    }

    public ArrayList<SListMarriage> getListMarriage() {
        return listMarriage;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public ArrayList<SListPurpose> getListPurpose() {
        return listPurpose;
    }

    public ArrayList<SListSourceOfFund> getListSourceOfFund() {
        return listSourceOfFund;
    }

    public String getAddress() {
        return address;
    }

    public boolean isCacheExists() {
        return cacheExists;
    }

    public ArrayList<SListAddress> getListAddress() {
        return listAddress;
    }

    public SListAddress getMailingAddress(){
        return mailingAddress;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public ArrayList<SParameterEducation> getParameterEducation() {
        return parameterEducation;
    }

    public String getRiskProfileExpiredDate() {
        return riskProfileExpiredDate;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public ArrayList<MapPojo> getLsParamGender() {
        // With no gender parameter map the result is a fresh empty list; otherwise the MapPojo
        // list held by the SMapPojo is returned as getMapPojo gives it.
        return lsParamGender == null ? new ArrayList<MapPojo>() : lsParamGender.getMapPojo();
    }

    public ArrayList<MapPojo> getLsParamReligion() {
        return lsParamReligion == null ? new ArrayList<MapPojo>() : lsParamReligion.getMapPojo();
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
