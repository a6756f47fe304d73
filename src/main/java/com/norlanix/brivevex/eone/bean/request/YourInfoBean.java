package com.norlanix.brivevex.eone.bean.request;

import com.norlanix.brivevex.eone.bean.BaseBean;

/**
 * What the "your info" screen collects.
 */
public class YourInfoBean extends BaseBean {
    private static final long serialVersionUID = 2786478799500243769L;
    private String email;
    private String name;
    private String phoneNo;
    private String referralCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
