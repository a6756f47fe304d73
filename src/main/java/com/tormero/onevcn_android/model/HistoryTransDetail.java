/*
 * Flat record of twenty-five string fields for one transaction history row, covering identifiers,
 * dates, amounts, currency names, codes, location and descriptive text. Every value, amounts and
 * dates included, is stored as text exactly as set, with no parsing, rounding or format check.
 * Each field has one getter and one setter. No field depends on another, so keeping values
 * consistent, such as an amount with its currency, is the caller's job.
 */
package com.tormero.onevcn_android.model;

public class HistoryTransDetail {

    /**
     * The fields are private, so the setters are the only way to fill them, and each field stays
     * null until its setter runs.
     */
    private String localDOC_ID;
    private String localAMND_DATE;
    /**
     * Despite the Is_ prefix this is a String, not a boolean; any text can be stored, so compare
     * it as a string and handle null.
     */
    private String localIs_Authorization;
    /**
     * The posting, amendment and transaction dates are three separate strings; nothing here
     * orders, compares or converts them.
     */
    private String localPOSTING_DATE;
    /**
     * The amounts are strings, so numeric work needs explicit parsing, and a null or non-numeric
     * value fails at that parse, not here.
     */
    private String localRECONS_AMOUNT;
    /**
     * Each of the three amount fields shares a prefix with a currency field (RECONS_, SETTL_,
     * TRANS_); nothing links them, so callers must pair them by name.
     */
    private String localRECONS_CURR_NAME;
    private String localREQUEST_CATEGORY;
    /**
     * The return code and localRESP_TEXT are separate strings; neither is derived from or checked
     * against the other.
     */
    private String localRETURN_CODE;
    private String localRET_REF_NUMBER;
    private String localSETTL_AMOUNT;
    private String localSETTL_CURR;
    private String localSIC_CODE;
    private String localSOURCE_REG_NUM;
    private String localTARGET_NUMBER;
    private String localTRANS_AMOUNT;
    private String localTRANS_CITY;
    private String localTRANS_COND_NAME;
    private String localTRANS_COND_ATTR_NAME;
    private String localTRANS_COUNTRY;
    private String localTRANS_CURR_NAME;
    private String localTRANS_DATE;
    private String localTRANS_DETAILS;
    private String localTRANSACTION_TYPE;
    private String localRESP_TEXT;
    /**
     * Kept as a string like the rest; no allowed values are defined for it here.
     */
    private String localCUSTOMFLAG01;


    /**
     * Accessor names copy the field names exactly, underscores and mixed case included, for
     * example getLocalIs_Authorization.
     */
    public String getLocalDOC_ID() {
        return localDOC_ID;
    }

    public void setLocalDOC_ID(String localDOC_ID) {
        this.localDOC_ID = localDOC_ID;
    }

    public String getLocalAMND_DATE() {
        return localAMND_DATE;
    }

    public void setLocalAMND_DATE(String localAMND_DATE) {
        this.localAMND_DATE = localAMND_DATE;
    }

    public String getLocalIs_Authorization() {
        return localIs_Authorization;
    }

    public void setLocalIs_Authorization(String localIs_Authorization) {
        this.localIs_Authorization = localIs_Authorization;
    }

    public String getLocalPOSTING_DATE() {
        return localPOSTING_DATE;
    }

    public void setLocalPOSTING_DATE(String localPOSTING_DATE) {
        this.localPOSTING_DATE = localPOSTING_DATE;
    }

    public String getLocalRECONS_AMOUNT() {
        return localRECONS_AMOUNT;
    }

    public void setLocalRECONS_AMOUNT(String localRECONS_AMOUNT) {
        this.localRECONS_AMOUNT = localRECONS_AMOUNT;
    }

    public String getLocalRECONS_CURR_NAME() {
        return localRECONS_CURR_NAME;
    }

    public void setLocalRECONS_CURR_NAME(String localRECONS_CURR_NAME) {
        this.localRECONS_CURR_NAME = localRECONS_CURR_NAME;
    }

    public String getLocalREQUEST_CATEGORY() {
        return localREQUEST_CATEGORY;
    }

    public void setLocalREQUEST_CATEGORY(String localREQUEST_CATEGORY) {
        this.localREQUEST_CATEGORY = localREQUEST_CATEGORY;
    }

    public String getLocalRETURN_CODE() {
        return localRETURN_CODE;
    }

    public void setLocalRETURN_CODE(String localRETURN_CODE) {
        this.localRETURN_CODE = localRETURN_CODE;
    }

    public String getLocalRET_REF_NUMBER() {
        return localRET_REF_NUMBER;
    }

    public void setLocalRET_REF_NUMBER(String localRET_REF_NUMBER) {
        this.localRET_REF_NUMBER = localRET_REF_NUMBER;
    }

    public String getLocalSETTL_AMOUNT() {
        return localSETTL_AMOUNT;
    }

    public void setLocalSETTL_AMOUNT(String localSETTL_AMOUNT) {
        this.localSETTL_AMOUNT = localSETTL_AMOUNT;
    }

    public String getLocalSETTL_CURR() {
        return localSETTL_CURR;
    }

    public void setLocalSETTL_CURR(String localSETTL_CURR) {
        this.localSETTL_CURR = localSETTL_CURR;
    }

    public String getLocalSIC_CODE() {
        return localSIC_CODE;
    }

    public void setLocalSIC_CODE(String localSIC_CODE) {
        this.localSIC_CODE = localSIC_CODE;
    }

    public String getLocalSOURCE_REG_NUM() {
        return localSOURCE_REG_NUM;
    }

    public void setLocalSOURCE_REG_NUM(String localSOURCE_REG_NUM) {
        this.localSOURCE_REG_NUM = localSOURCE_REG_NUM;
    }

    public String getLocalTARGET_NUMBER() {
        return localTARGET_NUMBER;
    }

    public void setLocalTARGET_NUMBER(String localTARGET_NUMBER) {
        this.localTARGET_NUMBER = localTARGET_NUMBER;
    }

    public String getLocalTRANS_AMOUNT() {
        return localTRANS_AMOUNT;
    }

    public void setLocalTRANS_AMOUNT(String localTRANS_AMOUNT) {
        this.localTRANS_AMOUNT = localTRANS_AMOUNT;
    }

    public String getLocalTRANS_CITY() {
        return localTRANS_CITY;
    }

    public void setLocalTRANS_CITY(String localTRANS_CITY) {
        this.localTRANS_CITY = localTRANS_CITY;
    }

    public String getLocalTRANS_COND_NAME() {
        return localTRANS_COND_NAME;
    }

    public void setLocalTRANS_COND_NAME(String localTRANS_COND_NAME) {
        this.localTRANS_COND_NAME = localTRANS_COND_NAME;
    }

    public String getLocalTRANS_COND_ATTR_NAME() {
        return localTRANS_COND_ATTR_NAME;
    }

    public void setLocalTRANS_COND_ATTR_NAME(String localTRANS_COND_ATTR_NAME) {
        this.localTRANS_COND_ATTR_NAME = localTRANS_COND_ATTR_NAME;
    }

    public String getLocalTRANS_COUNTRY() {
        return localTRANS_COUNTRY;
    }

    public void setLocalTRANS_COUNTRY(String localTRANS_COUNTRY) {
        this.localTRANS_COUNTRY = localTRANS_COUNTRY;
    }

    public String getLocalTRANS_CURR_NAME() {
        return localTRANS_CURR_NAME;
    }

    public void setLocalTRANS_CURR_NAME(String localTRANS_CURR_NAME) {
        this.localTRANS_CURR_NAME = localTRANS_CURR_NAME;
    }

    public String getLocalTRANS_DATE() {
        return localTRANS_DATE;
    }

    public void setLocalTRANS_DATE(String localTRANS_DATE) {
        this.localTRANS_DATE = localTRANS_DATE;
    }

    public String getLocalTRANS_DETAILS() {
        return localTRANS_DETAILS;
    }

    public void setLocalTRANS_DETAILS(String localTRANS_DETAILS) {
        this.localTRANS_DETAILS = localTRANS_DETAILS;
    }

    /**
     * This field is separate from localREQUEST_CATEGORY and localTRANS_COND_NAME, and the class
     * does not relate them.
     */
    public String getLocalTRANSACTION_TYPE() {
        return localTRANSACTION_TYPE;
    }

    public void setLocalTRANSACTION_TYPE(String localTRANSACTION_TYPE) {
        this.localTRANSACTION_TYPE = localTRANSACTION_TYPE;
    }

    public String getLocalRESP_TEXT() {
        return localRESP_TEXT;
    }

    public void setLocalRESP_TEXT(String localRESP_TEXT) {
        this.localRESP_TEXT = localRESP_TEXT;
    }

    public String getLocalCUSTOMFLAG01() {
        return localCUSTOMFLAG01;
    }

    public void setLocalCUSTOMFLAG01(String localCUSTOMFLAG01) {
        this.localCUSTOMFLAG01 = localCUSTOMFLAG01;
    }

}
