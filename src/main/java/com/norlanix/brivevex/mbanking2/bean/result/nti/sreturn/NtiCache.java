/*
 * Carries the cached form snapshot nested inside SNtiCache. It holds identity, contact and
 * preference strings, a KTPAddress object and a RiskProfile that holds portfolio composition
 * entries. Fields are package-private with getters only, and nothing in this class assigns them.
 * Each getter returns the stored reference unchanged, so any field absent from the source data
 * reads as null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.activity.nti.bean.KTPAddress;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class NtiCache extends SoapBaseBean {
    String accountNo;
    String actionCode;
    String addressSeq;
    String birthDate;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text. It is null when
     * the value was never supplied.
     */
    String checkNotHaveNPWP;
    String email;
    String fullName;
    String gender;
    String investmentPurpose;
    KTPAddress ktpAddressData;
    String lastEducation;
    String marriageStatus;
    String motherMaidenName;
    String npwpNumber;
    String phoneNumber;
    String placeOfBirth;
    String religion;
    /**
     * Nested object whose portfolio list is read from repeated elements. It may itself be null, so
     * check it before calling getPortofolioComposition.
     */
    RiskProfile riskProfile;
    String sourceOfFund;
    String spouseName;

    public String getActionCode() {
        return actionCode;
    }

    public String getCheckNotHaveNPWP() {
        return checkNotHaveNPWP;
    }

    public String getEmail() {
        return email;
    }

    public String getInvestmentPurpose() {
        return investmentPurpose;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public String getSourceOfFund() {
        return sourceOfFund;
    }

    public String getNpwpNumber() {
        return npwpNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RiskProfile getRiskProfile() {
        return riskProfile;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getAddressSeq() {
        return addressSeq;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public String getReligion() {
        return religion;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public KTPAddress getKtpAddressData() {
        return ktpAddressData;
    }
}
