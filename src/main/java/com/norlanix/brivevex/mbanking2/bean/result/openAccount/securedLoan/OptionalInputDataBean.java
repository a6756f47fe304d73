/*
 * Holds optional secured-loan application details as plain strings: the applicant's own job, the
 * spouse's job and address, other income, purpose, number of loans and two insurance choices. Each
 * setter stores its argument exactly as given, including null. Each getter passes its field
 * through TextUtils.isEmpty, so null and "" both come back as "". Callers can then concatenate or
 * compare results without null checks. Nothing here validates or parses values, so dates, years,
 * counts and phone numbers keep whatever text format the caller supplies.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class OptionalInputDataBean extends BaseBean {

    /**
     * Java serialization compares this fixed id when reading an instance back, so keep it
     * unchanged unless old serialized data should be rejected.
     */
    private static final long serialVersionUID = 5738788374040530637L;
    /**
     * Fields stay null until their setter runs; only the getters turn null into "".
     */
    private String workingType;
    private String position;
    private String companyPhoneNumber;
    private String startWorkYear;
    private String startWorkDay;
    private String spouseWorkType;
    private String spousePosition;
    private String spouseCompanyName;
    private String spouseCompanyPhoneNumber;
    private String spouseStartWorkYear;
    private String spouseStartWorkDay;
    private String spouseAddress;
    private String otherIncome;
    private String purpose;
    private String noOfLoans;
    private String lifeInsurance;
    private String propertyInsurance;

    /**
     * Example: with workingType null, TextUtils.isEmpty(null) is true and "" is returned; with " "
     * (one space) it is false and " " comes back untouched, since no trimming happens.
     */
    public String getWorkingType() {
        return TextUtils.isEmpty(workingType) ? "" : workingType;
    }

    /**
     * Stores the argument without trimming or checking, so passing null or "" later reads back the
     * same "" from the getter.
     */
    public void setWorkingType(String workingType) {
        this.workingType = workingType;
    }

    public String getPosition() {
        return TextUtils.isEmpty(position) ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyPhoneNumber() {
        return TextUtils.isEmpty(companyPhoneNumber) ? "" : companyPhoneNumber;
    }

    public void setCompanyPhoneNumber(String companyPhoneNumber) {
        this.companyPhoneNumber = companyPhoneNumber;
    }

    /**
     * The start day and start year are kept in separate fields, and nothing checks that together
     * they form a real date.
     */
    public String getStartWorkDay() {
        return TextUtils.isEmpty(startWorkDay) ? "" : startWorkDay;
    }

    public void setStartWorkDay(String startWorkDay) {
        this.startWorkDay = startWorkDay;
    }

    public String getStartWorkYear() {
        return TextUtils.isEmpty(startWorkYear) ? "" : startWorkYear;
    }

    public void setStartWorkYear(String startWorkYear) {
        this.startWorkYear = startWorkYear;
    }

    /**
     * The spouse getters below use the same null-or-empty to "" rule as the applicant's fields.
     */
    public String getSpouseWorkType() {
        return TextUtils.isEmpty(spouseWorkType) ? "" : spouseWorkType;
    }

    public void setSpouseWorkType(String spouseWorkType) {
        this.spouseWorkType = spouseWorkType;
    }

    public String getSpousePosition() {
        return TextUtils.isEmpty(spousePosition) ? "" : spousePosition;
    }

    public void setSpousePosition(String spousePosition) {
        this.spousePosition = spousePosition;
    }

    public String getSpouseCompanyName() {
        return TextUtils.isEmpty(spouseCompanyName) ? "" : spouseCompanyName;
    }

    public void setSpouseCompanyName(String spouseCompanyName) {
        this.spouseCompanyName = spouseCompanyName;
    }

    public String getSpouseCompanyPhoneNumber() {
        return TextUtils.isEmpty(spouseCompanyPhoneNumber) ? "" : spouseCompanyPhoneNumber;
    }

    public void setSpouseCompanyPhoneNumber(String spouseCompanyPhoneNumber) {
        this.spouseCompanyPhoneNumber = spouseCompanyPhoneNumber;
    }

    public String getSpouseStartWorkDay() {
        return TextUtils.isEmpty(spouseStartWorkDay) ? "" : spouseStartWorkDay;
    }

    public void setSpouseStartWorkDay(String spouseStartWorkDay) {
        this.spouseStartWorkDay = spouseStartWorkDay;
    }

    public String getSpouseStartWorkYear() {
        return TextUtils.isEmpty(spouseStartWorkYear) ? "" : spouseStartWorkYear;
    }

    public void setSpouseStartWorkYear(String spouseStartWorkYear) {
        this.spouseStartWorkYear = spouseStartWorkYear;
    }

    public String getSpouseAddress() {
        return TextUtils.isEmpty(spouseAddress) ? "" : spouseAddress;
    }

    public void setSpouseAddress(String spouseAddress) {
        this.spouseAddress = spouseAddress;
    }

    /**
     * Income is held as text, so any number format or currency handling is up to whoever reads it.
     */
    public String getOtherIncome() {
        return TextUtils.isEmpty(otherIncome) ? "" : otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public String getPurpose() {
        return TextUtils.isEmpty(purpose) ? "" : purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * When unset this returns "", and Integer.parseInt("") throws NumberFormatException, so
     * callers that parse the count must check for empty first.
     */
    public String getNoOfLoans() {
        return TextUtils.isEmpty(noOfLoans) ? "" : noOfLoans;
    }

    public void setNoOfLoans(String noOfLoans) {
        this.noOfLoans = noOfLoans;
    }

    /**
     * The life insurance and property insurance choices are independent strings, and no
     * combination is enforced.
     */
    public String getLifeInsurance() {
        return TextUtils.isEmpty(lifeInsurance) ? "" : lifeInsurance;
    }

    public void setLifeInsurance(String lifeInsurance) {
        this.lifeInsurance = lifeInsurance;
    }

    public String getPropertyInsurance() {
        return TextUtils.isEmpty(propertyInsurance) ? "" : propertyInsurance;
    }

    public void setPropertyInsurance(String propertyInsurance) {
        this.propertyInsurance = propertyInsurance;
    }

}
