package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

/**
 * What the supplementary credit card page holds while it is filled in.
 */
public class AdditionalInformationForSupply extends ValueBaseBean {

    private String relationship;
    private String phoneNumber;
    private String limit;

    public String getRelationship() {
        return relationship;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }


    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
