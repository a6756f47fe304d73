/*
 * Mutable holder for three business details (name, phone number and founding year), all kept as
 * strings with no checks or parsing.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SubBeanBusinessInformation extends BaseBean {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -7474241971957076016L;
    String businessName;
    String phoneNumber;
    String yearFounded;

    public String getBusinessName() {
        return businessName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getYearFounded() {
        return yearFounded;
    }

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
