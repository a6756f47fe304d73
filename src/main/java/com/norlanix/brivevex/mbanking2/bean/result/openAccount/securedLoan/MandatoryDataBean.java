/*
 * Holds the required loan form fields as strings. Setters store input as given, and most getters
 * return it unchanged. Four getters substitute a default when the stored value is null or "", as
 * judged by TextUtils.isEmpty: purchase price and plafond become "0.00", tenor becomes "0" and
 * down payment becomes "". Every other getter can still return null. The class extends BaseBean
 * rather than the SOAP base the other beans here use.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class MandatoryDataBean extends BaseBean{

    private static final long serialVersionUID = 5283022167242615858L;

    private String chooseAddress;
    private String inputAddress;
    private String province;
    private String kabupaten;
    private String monthlyIncome;
    private String marriedStatus;
    private String spouseContribution;
    private String spounseIncome;
    private String kprPropertyType;
    private String purchasePrice;
    private String plafond;
    private String tenor;
    private String kpmCarBrand;
    private String kpmCarType;
    private String location;
    private String kmgWarrantType;
    private String estimatedInstallment;
    private String downPayment;

    public String getChooseAddress() {
        return chooseAddress;
    }

    public void setChooseAddress(String chooseAddress) {
        this.chooseAddress = chooseAddress;
    }

    public String getInputAddress() {
        return inputAddress;
    }

    public void setInputAddress(String inputAddress) {
        this.inputAddress = inputAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getKabupaten() {
        return kabupaten;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getMarriedStatus() {
        return marriedStatus;
    }

    public void setMarriedStatus(String marriedStatus) {
        this.marriedStatus = marriedStatus;
    }

    public String getSpouseContribution() {
        return spouseContribution;
    }

    public void setSpouseContribution(String spouseContribution) {
        this.spouseContribution = spouseContribution;
    }

    public String getSpounseIncome() {
        return spounseIncome;
    }

    public void setSpounseIncome(String spounseIncome) {
        this.spounseIncome = spounseIncome;
    }

    public String getKprPropertyType() {
        return kprPropertyType;
    }

    public void setKprPropertyType(String kprPropertyType) {
        this.kprPropertyType = kprPropertyType;
    }

    public String getPurchasePrice() {
        // Null and "" both yield "0.00", and only those two count as empty, so " " is returned as
        // is. For example, setPurchasePrice(null) makes getPurchasePrice() give "0.00", while
        // setPurchasePrice("150000000") gives that same string back.
        return TextUtils.isEmpty(purchasePrice) ? "0.00" : purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPlafond() {
        // Uses the same default as purchase price: setPlafond("") makes getPlafond() return
        // "0.00". The field itself still holds "", so the default exists only in what the getter
        // reports.
        return TextUtils.isEmpty(plafond) ? "0.00" : plafond;
    }

    public void setPlafond(String plafond) {
        this.plafond = plafond;
    }

    public String getTenor() {
        // Defaults to "0" with no decimals, unlike the money fields, so an unset tenor reads as
        // "0".
        return TextUtils.isEmpty(tenor) ? "0" : tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public String getKpmCarBrand() {
        return kpmCarBrand;
    }

    public void setKpmCarBrand(String kpmCarBrand) {
        this.kpmCarBrand = kpmCarBrand;
    }

    public String getKpmCarType() {
        return kpmCarType;
    }

    public void setKpmCarType(String kpmCarType) {
        this.kpmCarType = kpmCarType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getKmgWarrantType() {
        return kmgWarrantType;
    }

    public void setKmgWarrantType(String kmgWarrantType) {
        this.kmgWarrantType = kmgWarrantType;
    }

    public String getEstimatedInstallment() {
        // Has no default: unlike the amounts above, an unset estimated installment comes back as
        // null.
        return estimatedInstallment;
    }

    public void setEstimatedInstallment(String estimatedInstallment) {
        this.estimatedInstallment = estimatedInstallment;
    }

    public String getDownPayment() {
        // Turns null into "" so callers can concatenate or compare without a null check. A
        // non-empty value passes through unchanged.
        return TextUtils.isEmpty(downPayment) ? "" : downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }
}
