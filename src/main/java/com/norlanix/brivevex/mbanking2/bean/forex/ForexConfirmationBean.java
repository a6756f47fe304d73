/*
 * Holds the values for one foreign-exchange confirmation step and extends SoapBaseBean. Every
 * field has a plain getter and setter that does no validation, conversion or cross-checking.
 * Amounts, rates and limits therefore stay as the strings they were set with, and any parsing or
 * comparison is up to the caller. Positions in the caller's lists are kept as int indices that
 * default to 0. The beneficiary flag defaults to false, and forexRemark is the only field given a
 * starting value.
 */
package com.norlanix.brivevex.mbanking2.bean.forex;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class ForexConfirmationBean extends SoapBaseBean {
    private String forexCurrency;
    /**
     * The amount is kept as text. Nothing here checks that it is numeric or that it lies between
     * min and max.
     */
    private String forexAmount;
    /**
     * Defaults to 0 until set, so an unset bean points at the first entry of whatever list the
     * caller indexes with it.
     */
    private int selectedIndex;

    public SMapPojo getPurposeList() {
        return purposeList;
    }

    public void setPurposeList(SMapPojo purposeList) {
        this.purposeList = purposeList;
    }

    /**
     * Holds an SMapPojo, while purpose below keeps a single MapPojo. The two are not linked, so
     * setting one leaves the other unchanged.
     */
    private SMapPojo purposeList;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private String phoneNumber;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;


    private MapPojo purpose;

    public MapPojo getPurpose() {
        return purpose;
    }

    public void setPurpose(MapPojo purpose) {
        this.purpose = purpose;
    }

    private String buyingCurrency;

    public String getBuyingCurrency() {
        return buyingCurrency;
    }

    public void setBuyingCurrency(String buyingCurrency) {
        this.buyingCurrency = buyingCurrency;
    }

    private String sellingCurrency;

    public String getSellingCurrency() {
        return sellingCurrency;
    }

    public void setSellingCurrency(String sellingCurrency) {
        this.sellingCurrency = sellingCurrency;
    }

    private String transfer_type;

    public String getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }


    /**
     * Both indices default to 0 and are not range-checked, so a value outside the caller's account
     * list is stored as given.
     */
    private int fromAccIndex;
    private int toAccIndex;

    public int getFromAccIndex() {
        return fromAccIndex;
    }

    public void setFromAccIndex(int fromAccIndex) {
        this.fromAccIndex = fromAccIndex;
    }

    public int getToAccIndex() {
        return toAccIndex;
    }

    public void setToAccIndex(int toAccIndex) {
        this.toAccIndex = toAccIndex;
    }

    public String getForexCurrency() {
        return forexCurrency;
    }

    public void setForexCurrency(String forexCurrency) {
        this.forexCurrency = forexCurrency;
    }

    public String getForexAmount() {
        return forexAmount;
    }

    public void setForexAmount(String forexAmount) {
        this.forexAmount = forexAmount;
    }

    /**
     * Starts as an empty string, so a bean whose remark was never set returns "" rather than null.
     * Passing null to the setter still stores null.
     */
    private String forexRemark = "";

    public String getForexRemark() {
        return forexRemark;
    }

    public void setForexRemark(String forexRemark) {
        this.forexRemark = forexRemark;
    }

    public boolean isSaveAsBene() {
        return isSaveAsBene;
    }

    public void setSaveAsBene(boolean saveAsBene) {
        isSaveAsBene = saveAsBene;
    }

    /**
     * Defaults to false. The accessors drop the "is" prefix, so bean-style access sees a property
     * named saveAsBene.
     */
    private boolean isSaveAsBene;
    public String getResponseCodeOTP() {
        return responseCodeOTP;
    }

    public void setResponseCodeOTP(String responseCodeOTP) {
        this.responseCodeOTP = responseCodeOTP;
    }

    private String responseCodeOTP;

    public String getTacId() {
        return tacId;
    }

    public void setTacId(String tacId) {
        this.tacId = tacId;
    }

    private String tacId;

    public String getTacCode() {
        return tacCode;
    }

    public void setTacCode(String tacCode) {
        this.tacCode = tacCode;
    }

    private String tacCode;

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    private String exchangeRate;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    /**
     * The limits are strings, and comparing them as text gives the wrong order ("900" sorts after
     * "1000"). Convert them to numbers before checking an amount against them.
     */
    private String min;
    private String max;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getKursBISellLeft() {
        return kursBISellLeft;
    }

    public void setKursBISellLeft(String kursBISellLeft) {
        this.kursBISellLeft = kursBISellLeft;
    }

    public String getKursBIBuyLeft() {
        return kursBIBuyLeft;
    }

    public void setKursBIBuyLeft(String kursBIBuyLeft) {
        this.kursBIBuyLeft = kursBIBuyLeft;
    }

    public String getKursBIBuyRight() {
        return kursBIBuyRight;
    }

    public void setKursBIBuyRight(String kursBIBuyRight) {
        this.kursBIBuyRight = kursBIBuyRight;
    }

    public String getKursBISellRight() {
        return kursBISellRight;
    }

    public void setKursBISellRight(String kursBISellRight) {
        this.kursBISellRight = kursBISellRight;
    }

    /**
     * These four rate strings are independent. Nothing keeps them consistent with one another or
     * with exchangeRate.
     */
    private String kursBISellLeft;
    private String kursBIBuyLeft;
    private String kursBIBuyRight;
    private String kursBISellRight;

    public String getSellCcy() {
        return sellCcy;
    }

    public void setSellCcy(String sellCcy) {
        this.sellCcy = sellCcy;
    }

    public String getBuyCcy() {
        return buyCcy;
    }

    public void setBuyCcy(String buyCcy) {
        this.buyCcy = buyCcy;
    }

    /**
     * These are kept apart from buyingCurrency and sellingCurrency, so setting one pair leaves the
     * other pair unchanged.
     */
    private String sellCcy;
    private String buyCcy;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
