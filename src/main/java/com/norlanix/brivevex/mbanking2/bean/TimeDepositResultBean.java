/*
 * Stores the inputs and results of a time-deposit opening: the chosen account and product,
 * currency, contact details and deposit amount. It also keeps the tenure, maturity, interest
 * payment choice and rate, an index string, the promo code, the details response and the terms
 * bean. Fields are written through setters and read back unchanged. The promo code is the
 * exception: it reads as an empty string when unset and also backs the hasPromoCode check.
 */
package com.norlanix.brivevex.mbanking2.bean;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;

public class TimeDepositResultBean extends BaseBean {
    private static final long serialVersionUID = -255887715926053696L;

    private String accountUUID;
    private String currency;
    private String email;
    private String phone;
    private String depositAmount;
    /**
     * Tenure and interest payment are MapPojo selections, not plain strings, whereas the deposit
     * amount and interest percentage stay as text.
     */
    private MapPojo tenure;
    private TimeDepositMaturity maturity;
    private MapPojo interestPayment;
    private String interestPercentage;
    /**
     * Kept and returned as a string with no parsing; nothing in this class reads it.
     */
    private String index;
    private String promoCode;
    private SProductList productBean;
    private SOAObAccList soaObAccList;

    /**
     * The whole response object is kept alongside the individual fields, and no getter derives a
     * value from it.
     */
    private STimeDepositGetDetails sTimeDepositGetDetails;

    private STncBean sTncBean;

    /**
     * Built empty; apart from the promo code getter's fallback, every getter reads null until its
     * setter runs.
     */
    public TimeDepositResultBean() {
    }

    public SProductList getProductBean() {
        return productBean;
    }

    public void setProductBean(SProductList productBean) {
        this.productBean = productBean;
    }

    public SOAObAccList getSoaObAccList() {
        return soaObAccList;
    }

    public void setSoaObAccList(SOAObAccList soaObAccList) {
        this.soaObAccList = soaObAccList;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public void setAccountUUID(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public MapPojo getTenure() {
        return tenure;
    }

    public void setTenure(MapPojo tenure) {
        this.tenure = tenure;
    }

    public TimeDepositMaturity getMaturity() {
        return maturity;
    }

    public void setMaturity(TimeDepositMaturity maturity) {
        this.maturity = maturity;
    }

    public MapPojo getInterestPayment() {
        return interestPayment;
    }

    public void setInterestPayment(MapPojo interestPayment) {
        this.interestPayment = interestPayment;
    }

    public String getInterestPercentage() {
        return interestPercentage;
    }

    public void setInterestPercentage(String interestPercentage) {
        this.interestPercentage = interestPercentage;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Null becomes an empty string, so callers can concatenate or send it without a null check; an
     * empty or whitespace value is returned as stored.
     */
    public String getPromoCode() {
        return promoCode == null ? "" : promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Tests the raw field rather than getPromoCode(). Null or "" gives false, while " " gives
     * true, because TextUtils.isEmpty only checks for null and zero length.
     */
    public boolean hasPromoCode() {
        return !TextUtils.isEmpty(promoCode);
    }


    public STimeDepositGetDetails getsTimeDepositGetDetails() {
        return sTimeDepositGetDetails;
    }

    public void setsTimeDepositGetDetails(STimeDepositGetDetails sTimeDepositGetDetails) {
        this.sTimeDepositGetDetails = sTimeDepositGetDetails;
    }

    public STncBean getsTncBean() {
        return sTncBean;
    }

    public void setsTncBean(STncBean sTncBean) {
        this.sTncBean = sTncBean;
    }
}
