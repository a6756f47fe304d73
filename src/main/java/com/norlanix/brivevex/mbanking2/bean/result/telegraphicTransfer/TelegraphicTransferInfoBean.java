package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

/**
 * What the telegraphic-transfer screens collect, one screen after another: the recipient and their
 * bank, the remitter, the amount and the choices the server lists (kept as MapPojo key/value).
 */
public class TelegraphicTransferInfoBean extends BaseBean {
    private static final long serialVersionUID = 517177387301915287L;

    private String transactionId;
    private String yourName;
    private String yourAddressSelection;
    private String customAddress;
    private MapPojo remitterCategory;
    private MapPojo remitterCountry;
    private String recipientName;
    private String aliasName;
    private String recipientAccountNumber;
    private String recipientCcy;
    private String recipientAddress;
    private MapPojo recipientCategory;
    private MapPojo recipientCountry;
    private MapPojo recipientResidenceStatus;
    private String recipientAffiliationStatus;
    private String countryCode;
    private String countryName;
    private String cityId;
    private String cityCode;
    private String cityName;
    private String bankId;
    private String bankName;
    private String bankAddress;
    private MapPojo transferPurpose;
    private MapPojo swiftChargeMethod;
    private String currency;
    private String amount;
    private String exChangeRate;
    private String remark;
    private boolean saveAccountFutureTransaction;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getYourName() {
        return yourName;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public String getYourAddressSelection() {
        return yourAddressSelection;
    }

    public void setYourAddressSelection(String yourAddressSelection) {
        this.yourAddressSelection = yourAddressSelection;
    }

    public String getCustomAddress() {
        return customAddress;
    }

    public void setCustomAddress(String customAddress) {
        this.customAddress = customAddress;
    }

    public MapPojo getRemitterCategory() {
        return remitterCategory;
    }

    public void setRemitterCategory(MapPojo remitterCategory) {
        this.remitterCategory = remitterCategory;
    }

    public MapPojo getRemitterCountry() {
        return remitterCountry;
    }

    public void setRemitterCountry(MapPojo remitterCountry) {
        this.remitterCountry = remitterCountry;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getRecipientAccountNumber() {
        return recipientAccountNumber;
    }

    public void setRecipientAccountNumber(String recipientAccountNumber) {
        this.recipientAccountNumber = recipientAccountNumber;
    }

    public String getRecipientCcy() {
        return recipientCcy;
    }

    public void setRecipientCcy(String recipientCcy) {
        this.recipientCcy = recipientCcy;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public MapPojo getRecipientCategory() {
        return recipientCategory;
    }

    public void setRecipientCategory(MapPojo recipientCategory) {
        this.recipientCategory = recipientCategory;
    }

    public MapPojo getRecipientCountry() {
        return recipientCountry;
    }

    public void setRecipientCountry(MapPojo recipientCountry) {
        this.recipientCountry = recipientCountry;
    }

    public MapPojo getRecipientResidenceStatus() {
        return recipientResidenceStatus;
    }

    public void setRecipientResidenceStatus(MapPojo recipientResidenceStatus) {
        this.recipientResidenceStatus = recipientResidenceStatus;
    }

    public String getRecipientAffiliationStatus() {
        return recipientAffiliationStatus;
    }

    public void setRecipientAffiliationStatus(String recipientAffiliationStatus) {
        this.recipientAffiliationStatus = recipientAffiliationStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public MapPojo getTransferPurpose() {
        return transferPurpose;
    }

    public void setTransferPurpose(MapPojo transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public MapPojo getSwiftChargeMethod() {
        return swiftChargeMethod;
    }

    public void setSwiftChargeMethod(MapPojo swiftChargeMethod) {
        this.swiftChargeMethod = swiftChargeMethod;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExChangeRate() {
        return exChangeRate;
    }

    public void setExChangeRate(String exChangeRate) {
        this.exChangeRate = exChangeRate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSaveAccountFutureTransaction() {
        return saveAccountFutureTransaction;
    }

    public void setSaveAccountFutureTransaction(boolean saveAccountFutureTransaction) {
        this.saveAccountFutureTransaction = saveAccountFutureTransaction;
    }
}
