/*
 * Serializable holder for a customer's extra personal details, filled once through the constructor
 * and read back through getters. It has no setters, so values change only when same-package code
 * writes the package-private fields.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.bean;

import java.io.Serializable;

public class AdditionalInfo  implements Serializable {

    String address;
    String email;
    String phoneNum;
    String marriageStatus;
    String spouseName;
    String purpose;
    String fund;
    String lastEducation;
    String religion;

    /**
     * Takes eight of the nine fields in declaration order. Religion is not among them, so
     * getReligion returns null unless same-package code assigns that field.
     */
    public AdditionalInfo(String address, String email, String phoneNum, String marriageStatus, String spouseName, String purpose, String fund, String lastEducation) {
        this.address = address;
        this.email = email;
        this.phoneNum = phoneNum;
        this.marriageStatus = marriageStatus;
        this.spouseName = spouseName;
        this.purpose = purpose;
        this.fund = fund;
        this.lastEducation = lastEducation;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getFund() {
        return fund;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public String getReligion() {
        return religion;
    }
}
