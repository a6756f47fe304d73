/*
 * Carries the user's choices and server responses for a Taka Hadiah account opening. These are the
 * email, package, product, tenure, account and promo identifiers, the purpose and source-of-fund
 * selections, the account list, terms and confirmation results. Every field starts null and is
 * written only through its setter. No getter substitutes a default or reformats its value, so
 * callers must handle null for anything not yet set.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;

public class TakaHadiahResultBean extends SoapShareBaseBean {

    private static final long serialVersionUID = 1705247659701872243L;
    /**
     * Held as the whole STakaListAccount object; the chosen accountId is stored separately, and
     * nothing here keeps the two in step.
     */
    private STakaListAccount sTakaListAccount;

    private String email;
    private String packageUUID;
    private String productCode;
    private String tenure;
    private String accountId;
    /**
     * Returned as stored, so an unset promo code reads as null, unlike
     * TimeDepositResultBean.getPromoCode, which substitutes an empty string.
     */
    private String promoCode;

    /**
     * Purpose and source of funds are kept as MapPojo objects rather than bare id strings, unlike
     * the purposeId and sourceOfFundId strings in TandaHoldResultBean.
     */
    private MapPojo purposeCode;
    private MapPojo sofCode;

    private STakaTnc sTakaTnc;
    private STakaHadiahConfirmation sTakaHadiaConfirmation;

    private STncBean sTncBean;

    /**
     * Built empty and filled through the setters.
     */
    public TakaHadiahResultBean() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPackageUUID() {
        return packageUUID;
    }

    public void setPackageUUID(String packageUUID) {
        this.packageUUID = packageUUID;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public STakaListAccount getsTakaListAccount() {
        return sTakaListAccount;
    }

    public void setsTakaListAccount(STakaListAccount sTakaListAccount) {
        this.sTakaListAccount = sTakaListAccount;
    }

    public MapPojo getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(MapPojo purposeCode) {
        this.purposeCode = purposeCode;
    }

    public MapPojo getSofCode() {
        return sofCode;
    }

    public void setSofCode(MapPojo sofCode) {
        this.sofCode = sofCode;
    }

    public STakaTnc getsTakaTnc() {
        return sTakaTnc;
    }

    public void setsTakaTnc(STakaTnc sTakaTnc) {
        this.sTakaTnc = sTakaTnc;
    }

    public STakaHadiahConfirmation getsTakaHadiaConfirmation() {
        return sTakaHadiaConfirmation;
    }

    public void setsTakaHadiaConfirmation(STakaHadiahConfirmation sTakaHadiaConfirmation) {
        this.sTakaHadiaConfirmation = sTakaHadiaConfirmation;
    }

    public STncBean getsTncBean() {
        return sTncBean;
    }

    public void setsTncBean(STncBean sTncBean) {
        this.sTncBean = sTncBean;
    }
}
