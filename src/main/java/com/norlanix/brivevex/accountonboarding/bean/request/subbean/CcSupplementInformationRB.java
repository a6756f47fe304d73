package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

/**
 * The supplementary credit card: holder phone, relationship and limit.
 */
public class CcSupplementInformationRB extends BaseBean {

    private String limit;
    private String phoneNumber;
    private String relationship;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
