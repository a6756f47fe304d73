/*
 * Holds one holding row from an investment listing, with every value kept as the raw string from
 * the response, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor form a pair: the constructor must read the sixteen strings in exactly the
 * order they were written, and CREATOR is how the framework reaches that constructor.
 * getIsUnitLink is the only getter that converts its value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.eagleeye;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SEagFilterBean extends SoapBaseBean implements Parcelable {
    private static final long serialVersionUID = 993273819149931903L;

    private String accountNo;
    private String currency;
    private String currentBalance;
    private String dueDateStr;
    private String isUnitLink;
    private String nabDate;
    private String nabMarket;
    private String netBalance;
    private String placementDateStr;
    private String productGroupDesc;
    private String productMedLevel;
    private String sumNetBalance;
    private String transactionDate;
    private String unit;
    private String interestRate;
    private String pairCurrency;

    public String getAccountNo() {
	return accountNo;
    }

    public String getCurrency() {
	return currency;
    }

    public String getCurrentBalance() {
	return currentBalance;
    }

    public String getDueDateStr() {
	return dueDateStr;
    }

    /**
     * Returns true only when the stored text equals "true" ignoring case: "TRUE" gives true, while
     * "yes", "1", empty or null all give false.
     */
    public boolean getIsUnitLink() {
	if (!TextUtils.isEmpty(isUnitLink)) {
	    return Boolean.parseBoolean(isUnitLink);
	} else
	    return false;
    }

    public String getNabDate() {
	return nabDate;
    }

    public String getNabMarket() {
	return nabMarket;
    }

    public String getNetBalance() {
	return netBalance;
    }

    public String getPlacementDateStr() {
	return placementDateStr;
    }

    public String getProductGroupDesc() {
	return productGroupDesc;
    }

    public String getProductMedLevel() {
	return productMedLevel;
    }

    public String getSumNetBalance() {
	return sumNetBalance;
    }

    public String getTransactionDate() {
	return transactionDate;
    }

    public String getUnit() {
	return unit;
    }

    public String getInterestRate() {
	return interestRate;
    }

    public String getPairCurrency() {
	return pairCurrency;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeString(this.accountNo);
	dest.writeString(this.currency);
	dest.writeString(this.currentBalance);
	dest.writeString(this.dueDateStr);
	// Writes the raw string, not the parsed boolean, so a copy rebuilt from the Parcel keeps the
	// same text.
	dest.writeString(this.isUnitLink);
	dest.writeString(this.nabDate);
	dest.writeString(this.nabMarket);
	dest.writeString(this.netBalance);
	dest.writeString(this.placementDateStr);
	dest.writeString(this.productGroupDesc);
	dest.writeString(this.productMedLevel);
	dest.writeString(this.sumNetBalance);
	dest.writeString(this.transactionDate);
	dest.writeString(this.unit);
	dest.writeString(this.interestRate);
	dest.writeString(this.pairCurrency);
    }

    public SEagFilterBean() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a Parcel carries no field names, so
     * position alone decides which value lands where.
     */
    protected SEagFilterBean(Parcel in) {
	this.accountNo = in.readString();
	this.currency = in.readString();
	this.currentBalance = in.readString();
	this.dueDateStr = in.readString();
	this.isUnitLink = in.readString();
	this.nabDate = in.readString();
	this.nabMarket = in.readString();
	this.netBalance = in.readString();
	this.placementDateStr = in.readString();
	this.productGroupDesc = in.readString();
	this.productMedLevel = in.readString();
	this.sumNetBalance = in.readString();
	this.transactionDate = in.readString();
	this.unit = in.readString();
	this.interestRate = in.readString();
	this.pairCurrency = in.readString();
    }

    @Override
    public int describeContents() {
	return 0;
    }

    public static final Parcelable.Creator<SEagFilterBean> CREATOR = new Parcelable.Creator<SEagFilterBean>() {
	@Override
	public SEagFilterBean createFromParcel(Parcel source) {
	    return new SEagFilterBean(source);
	}

	@Override
	public SEagFilterBean[] newArray(int size) {
	    return new SEagFilterBean[size];
	}
    };
}
