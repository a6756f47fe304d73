/*
 * Describes one unit trust holding, which XStream fills from XML and which can also pass between
 * Android components as a Parcelable. Values are stored as raw strings. The amount getters run
 * them through SHFormatter.Amount.format on each call, while the parcel methods copy the raw
 * strings, so a parcelled copy formats the same as the original. The parcel constructor and
 * writeToParcel must read and write the fields in exactly the same order.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SAccountUnitTrustDetail extends SoapBaseBean implements Parcelable {

    private static final long serialVersionUID = 346072160525663101L;

    private String change;
    private String currentValue;
    private String denomination;
    private String gainLoss;
    private String gainLossChange;
    /**
     * Each history entry arrives as a repeated element with no wrapping list element.
     */
    @XStreamImplicit
    private ArrayList<SAccountHistoryList> historyList;
    private String initialSubscription;
    private String investmentCcy;
    private String investmentCode;
    private String investmentName;
    /**
     * Policy lines are repeated string elements collected into this list, and the list is
     * parcelled as a string list rather than as one string.
     */
    @XStreamImplicit
    private ArrayList<String> investmentPolicy;
    private String investmentType;
    private String lastUpdatedDate;
    private String methodOfEvaluation;
    private String minSubscription;
    private String NAVChange;
    private String NAVPerUnit;
    private String ownedMarketValue;
    private String riskTolerance;

    /**
     * Reads the fields in the order writeToParcel writes them. A Parcel carries no field names, so
     * inserting, removing or reordering a field in only one of the two methods shifts every later
     * value into the wrong field.
     */
    protected SAccountUnitTrustDetail(Parcel in) {
        change = in.readString();
        currentValue = in.readString();
        denomination = in.readString();
        gainLoss = in.readString();
        gainLossChange = in.readString();
        initialSubscription = in.readString();
        investmentCcy = in.readString();
        investmentCode = in.readString();
        investmentName = in.readString();
        // createStringArrayList rebuilds the list that writeStringList wrote.
        investmentPolicy = in.createStringArrayList();
        investmentType = in.readString();
        lastUpdatedDate = in.readString();
        methodOfEvaluation = in.readString();
        minSubscription = in.readString();
        NAVChange = in.readString();
        NAVPerUnit = in.readString();
        ownedMarketValue = in.readString();
        riskTolerance = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<SAccountUnitTrustDetail> CREATOR = new Creator<SAccountUnitTrustDetail>() {
        @Override
        public SAccountUnitTrustDetail createFromParcel(Parcel in) {
            return new SAccountUnitTrustDetail(in);
        }

        @Override
        public SAccountUnitTrustDetail[] newArray(int size) {
            return new SAccountUnitTrustDetail[size];
        }
    };

    public String getChange() {
        return change;
    }

    public String getCurrentValue() {
        // Formats on every call rather than storing the result, so the raw value stays in the
        // field for parcelling.
        return SHFormatter.Amount.format(currentValue);
    }

    public String getDenomination() {
        return denomination;
    }

    public String getGainLoss() {
        return SHFormatter.Amount.format(gainLoss);
    }

    public String getGainLossChange() {
        return gainLossChange;
    }

    public ArrayList<SAccountHistoryList> getHistoryList() {
        return historyList;
    }

    public String getInitialSubscription() {
        return SHFormatter.Amount.format(initialSubscription);
    }

    public String getInvestmentCcy() {
        return investmentCcy;
    }

    public String getInvestmentCode() {
        return investmentCode;
    }

    public String getInvestmentName() {
        return investmentName;
    }

    public ArrayList<String> getInvestmentPolicy() {
        return investmentPolicy;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getMethodOfEvaluation() {
        return methodOfEvaluation;
    }

    public String getMinSubscription() {
        return SHFormatter.Amount.format(minSubscription);
    }

    public String getNAVChange() {
        return NAVChange;
    }

    /**
     * The per-unit price is formatted like the other amounts, while NAVChange and the change
     * fields come back raw.
     */
    public String getNAVPerUnit() {
        return SHFormatter.Amount.format(NAVPerUnit);
    }

    public String getOwnedMarketValue() {
        return SHFormatter.Amount.format(ownedMarketValue);
    }

    public String getRiskTolerance() {
        return riskTolerance;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw, unformatted values, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(change);
        dest.writeString(currentValue);
        dest.writeString(denomination);
        dest.writeString(gainLoss);
        dest.writeString(gainLossChange);
        dest.writeString(initialSubscription);
        dest.writeString(investmentCcy);
        dest.writeString(investmentCode);
        dest.writeString(investmentName);
        dest.writeStringList(investmentPolicy);
        dest.writeString(investmentType);
        dest.writeString(lastUpdatedDate);
        dest.writeString(methodOfEvaluation);
        dest.writeString(minSubscription);
        dest.writeString(NAVChange);
        dest.writeString(NAVPerUnit);
        dest.writeString(ownedMarketValue);
        dest.writeString(riskTolerance);
    }
}
