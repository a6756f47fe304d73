/*
 * Collects a person's details as plain fields behind get/set pairs: identity data, two parallel
 * address blocks (Ktp-prefixed and mail-prefixed) with the same seven parts each, household data,
 * and three flags with a list type. Every value is stored exactly as passed, with no parsing,
 * validation or copying between fields, so formatting rules and any consistency between the
 * address blocks are left to callers.
 */
package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

public class PersonalInformationBean extends ValueBaseBean {

    private static final long serialVersionUID = -8922170314402370454L;
    private String name;
    private String motherName;
    private String birthPlace;
    /**
     * Held as a String, so no date format is enforced and whatever text is set is returned
     * unchanged. Comparing or sorting these values compares text, not dates.
     */
    private String birthDate;
    /**
     * The Ktp block mirrors the mail block below field for field. The two blocks are separate
     * storage, so updating one leaves the other as it was.
     */
    private String KtpAddress;
    private String KtpProvince;
    private String KtpKabupaten;
    private String KtpKecamatan;
    private String KtpKelurahan;
    /**
     * Rt, Rw and postal code are strings, so leading zeros such as "005" are kept exactly, which a
     * numeric type would drop.
     */
    private String KtpRt;
    private String KtpRw;
    private String KtpPostalCode;
    /**
     * Sits between the two address blocks but is only a flag: it defaults to false, and nothing in
     * this class reads it.
     */
    private boolean isCheck;
    private String mailAddress;
    private String mailProvince;
    private String mailKabupaten;
    private String mailKecamatan;
    private String mailKelurahan;
    private String mailRt;
    private String mailRw;
    private String mailPostalCode;
    /**
     * Stored as free text. noOfDependents is a String too, so a count arrives as text and is never
     * range-checked here.
     */
    private String lastEducation;
    private String noOfDependents;
    private String homeCurrentStatus;
    /**
     * These three flags all default to false and are independent: setting one never changes
     * another or listType.
     */
    private boolean isBlacklist;
    private boolean isDPN;
    private boolean isHighRisk;
    /**
     * Free text; nothing links it to the three flags above.
     */
    private String listType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getKtpAddress() {
        return KtpAddress;
    }

    /**
     * Ktp setters assign the capitalised field directly. The accessor names still yield bean
     * properties such as ktpAddress.
     */
    public void setKtpAddress(String ktpAddress) {
        KtpAddress = ktpAddress;
    }

    public String getKtpProvince() {
        return KtpProvince;
    }

    public void setKtpProvince(String ktpProvince) {
        KtpProvince = ktpProvince;
    }

    public String getKtpKabupaten() {
        return KtpKabupaten;
    }

    public void setKtpKabupaten(String ktpKabupaten) {
        KtpKabupaten = ktpKabupaten;
    }

    public String getKtpKecamatan() {
        return KtpKecamatan;
    }

    public void setKtpKecamatan(String ktpKecamatan) {
        KtpKecamatan = ktpKecamatan;
    }

    public String getKtpKelurahan() {
        return KtpKelurahan;
    }

    public void setKtpKelurahan(String ktpKelurahan) {
        KtpKelurahan = ktpKelurahan;
    }

    public String getKtpRt() {
        return KtpRt;
    }

    public void setKtpRt(String ktpRt) {
        KtpRt = ktpRt;
    }

    public String getKtpRw() {
        return KtpRw;
    }

    public void setKtpRw(String ktpRw) {
        KtpRw = ktpRw;
    }

    public String getKtpPostalCode() {
        return KtpPostalCode;
    }

    public void setKtpPostalCode(String ktpPostalCode) {
        KtpPostalCode = ktpPostalCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only stores the flag; no address field is copied or cleared when it changes.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getMailProvince() {
        return mailProvince;
    }

    public void setMailProvince(String mailProvince) {
        this.mailProvince = mailProvince;
    }
    public String getMailKabupaten() {
        return mailKabupaten;
    }

    public void setMailKabupaten(String mailKabupaten) {
        this.mailKabupaten = mailKabupaten;
    }

    public String getMailKecamatan() {
        return mailKecamatan;
    }

    public void setMailKecamatan(String mailKecamatan) {
        this.mailKecamatan = mailKecamatan;
    }

    public String getMailKelurahan() {
        return mailKelurahan;
    }

    public void setMailKelurahan(String mailKelurahan) {
        this.mailKelurahan = mailKelurahan;
    }

    public String getMailRt() {
        return mailRt;
    }

    public void setMailRt(String mailRt) {
        this.mailRt = mailRt;
    }

    public String getMailRw() {
        return mailRw;
    }

    public void setMailRw(String mailRw) {
        this.mailRw = mailRw;
    }

    public String getMailPostalCode() {
        return mailPostalCode;
    }

    public void setMailPostalCode(String mailPostalCode) {
        this.mailPostalCode = mailPostalCode;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }

    public String getNoOfDependents() {
        return noOfDependents;
    }

    public void setNoOfDependents(String noOfDependents) {
        this.noOfDependents = noOfDependents;
    }

    public String getHomeCurrentStatus() {
        return homeCurrentStatus;
    }

    public void setHomeCurrentStatus(String homeCurrentStatus) {
        this.homeCurrentStatus = homeCurrentStatus;
    }

    public boolean isBlacklist() {
        return isBlacklist;
    }

    public void setBlacklist(boolean blacklist) {
        isBlacklist = blacklist;
    }

    /**
     * isDPN and setDPN make bean tooling see a property named DPN, since a name starting with two
     * capitals keeps its case.
     */
    public boolean isDPN() {
        return isDPN;
    }

    public void setDPN(boolean DPN) {
        isDPN = DPN;
    }

    public boolean isHighRisk() {
        return isHighRisk;
    }

    public void setHighRisk(boolean highRisk) {
        isHighRisk = highRisk;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
