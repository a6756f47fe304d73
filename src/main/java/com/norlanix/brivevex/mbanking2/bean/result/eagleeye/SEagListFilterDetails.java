package com.norlanix.brivevex.mbanking2.bean.result.eagleeye;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * This is a detail row read as an item of SEagInquiryDetails. Every field is a String kept exactly
 * as received, with no parsing or defaults, so any getter may return null. Unlike SEagFilterBean,
 * this class does not implement Parcelable.
 */
public class SEagListFilterDetails extends SoapBaseBean {

    private static final long serialVersionUID = 8911683767569636974L;

    private String accountName;
    private String accountNo;
    private String branchCode;
    private String city;
    private String currency;
    private String currentBalance;
    private String dueDateStr;
    /**
     * Here isUnitLink is returned as raw text, not as a boolean like in SEagFilterBean, so callers
     * parse it themselves and must handle null.
     */
    private String isUnitLink;
    private String nabDate;
    private String nabMarket;
    private String nabPlace;
    private String netBalance;
    private String placementDateStr;
    private String productGroupDesc;
    private String productMedLevel;
    private String region;
    private String transactionDate;
    private String transactionType;
    private String trnTypeDetail;
    private String unit;
    /**
     * This class has accountName, branchCode, city, nabPlace, region, transactionType,
     * trnTypeDetail and unitPlaceValue, which SEagFilterBean lacks. It lacks interestRate,
     * pairCurrency and sumNetBalance.
     */
    private String unitPlaceValue;

    /**
     * @return the accountName
     */
    public String getAccountName() {
	return accountName;
    }

    /**
     * @return the accountNo
     */
    public String getAccountNo() {
	return accountNo;
    }

    /**
     * @return the branchCode
     */
    public String getBranchCode() {
	return branchCode;
    }

    /**
     * @return the city
     */
    public String getCity() {
	return city;
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
	return currency;
    }

    /**
     * @return the currentBalance
     */
    public String getCurrentBalance() {
	return currentBalance;
    }

    /**
     * @return the dueDateStr
     */
    public String getDueDateStr() {
	return dueDateStr;
    }

    /**
     * @return the isUnitLink
     */
    public String getIsUnitLink() {
	return isUnitLink;
    }

    /**
     * @return the nabDate
     */
    public String getNabDate() {
	return nabDate;
    }

    /**
     * @return the nabMarket
     */
    public String getNabMarket() {
	return nabMarket;
    }

    /**
     * @return the nabPlace
     */
    public String getNabPlace() {
	return nabPlace;
    }

    /**
     * @return the netBalance
     */
    public String getNetBalance() {
	return netBalance;
    }

    /**
     * @return the unitPlaceValue
     */
    public String getUnitPlaceValue() {
	return unitPlaceValue;
    }

    /**
     * @return the placementDateStr
     */
    public String getPlacementDateStr() {
	return placementDateStr;
    }

    /**
     * @return the productGroupDesc
     */
    public String getProductGroupDesc() {
	return productGroupDesc;
    }

    /**
     * @return the productMedLevel
     */
    public String getProductMedLevel() {
	return productMedLevel;
    }

    /**
     * @return the region
     */
    public String getRegion() {
	return region;
    }

    /**
     * @return the transactionDate
     */
    public String getTransactionDate() {
	return transactionDate;
    }

    /**
     * @return the transactionType
     */
    public String getTransactionType() {
	return transactionType;
    }

    /**
     * @return the trnTypeDetail
     */
    public String getTrnTypeDetail() {
	return trnTypeDetail;
    }

    /**
     * @return the unit
     */
    public String getUnit() {
	return unit;
    }
}
