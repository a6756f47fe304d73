package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

/**
 * The business part of the cached application.
 */
public class BusinessInformationRB extends BaseBean {
    private static final long serialVersionUID = 7863203495950764263L;
    private String businessName;
    private String phoneNumber;
    private String yearFounded;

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

    public String getYearFounded() {
        return yearFounded;
    }

    public void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }
}
