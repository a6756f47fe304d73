package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;

/**
 * The business details a customer enters, as the user-input cache takes them over.
 */
public class BusinessInfoBean extends BaseBean {
    private static final long serialVersionUID = 3673744022252787332L;

    private String businessName;
    private String phoneNumber;
    private String yearFounded;
    private String jobTitle;
    private String businessIndustry;
    private AddressRB addressRB;

    public String getBusinessName() {
        return businessName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getYearFounded() {
        return yearFounded;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public AddressRB getAddressRB() {
        return addressRB;
    }
}
