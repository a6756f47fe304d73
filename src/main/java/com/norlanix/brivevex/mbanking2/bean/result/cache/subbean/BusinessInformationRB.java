package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The business information kept in the user-input cache.
 */
public class BusinessInformationRB extends BaseBean {
    private static final long serialVersionUID = 4335541941821367662L;

    private String businessName;
    private String phoneNumber;
    private String yearFounded;

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }
}
