package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

/**
 * The business of a business current account (Giro) applicant.
 */
public class BusinessInformationRB extends BaseBean {

    private String businessEmail;
    private String businessName;
    private String phoneNumber;

    public String getBusinessEmail() {
        return businessEmail;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
