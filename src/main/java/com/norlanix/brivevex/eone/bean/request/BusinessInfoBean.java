package com.norlanix.brivevex.eone.bean.request;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;

/**
 * What the business information screens collect; the address starts empty.
 */
public class BusinessInfoBean extends BaseBean {
    private static final long serialVersionUID = 2305153767424652574L;
    private String businessIndustry;
    private String businessName;
    private String jobTitle;
    private String name;
    private String phoneNumber;
    private String workInfo;
    private String yearFounded;
    private AddressRB addressRB = new AddressRB();

    public AddressRB getAddressRB() {
        return addressRB;
    }

    public void setAddressRB(AddressRB addressRB) {
        this.addressRB = addressRB;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public void setBusinessIndustry(String businessIndustry) {
        this.businessIndustry = businessIndustry;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(String workInfo) {
        this.workInfo = workInfo;
    }

    public String getYearFounded() {
        return yearFounded;
    }

    public void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }
}
