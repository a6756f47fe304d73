package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep1;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep2;

/**
 * What the SUN Retail (primary bond) screens carry from one to the next: the step replies, the
 * investor registration inquiry and the contact details the customer confirms.
 */
public class SunRetailResultBean extends BaseBean {
    private static final long serialVersionUID = 4073879975062874270L;

    private SPrimaryBondsStep1 sPrimaryBondsStep1;
    private SPrimaryBondsStep2 sPrimaryBondsStep2;
    private SBondsInquiryRegisterInvestor sBondsInquiryRegisterInvestor;
    private String accountNumber;
    private String email;
    private String mobileNumber;

    public SPrimaryBondsStep1 getsPrimaryBondsStep1() {
        return sPrimaryBondsStep1;
    }

    public void setsPrimaryBondsStep1(SPrimaryBondsStep1 sPrimaryBondsStep1) {
        this.sPrimaryBondsStep1 = sPrimaryBondsStep1;
    }

    public SPrimaryBondsStep2 getsPrimaryBondsStep2() {
        return sPrimaryBondsStep2;
    }

    public void setsPrimaryBondsStep2(SPrimaryBondsStep2 sPrimaryBondsStep2) {
        this.sPrimaryBondsStep2 = sPrimaryBondsStep2;
    }

    public SBondsInquiryRegisterInvestor getsBondsInquiryRegisterInvestor() {
        return sBondsInquiryRegisterInvestor;
    }

    public void setsBondsInquiryRegisterInvestor(SBondsInquiryRegisterInvestor sBondsInquiryRegisterInvestor) {
        this.sBondsInquiryRegisterInvestor = sBondsInquiryRegisterInvestor;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
