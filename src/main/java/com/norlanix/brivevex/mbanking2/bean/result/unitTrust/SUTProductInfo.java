/*
 * Carries product, pricing, fee, client, account, insurance and RDB values for a unit trust, in a
 * form Android can pass between components through a Parcel. Fields are filled from outside the
 * class and read back through getters, most of which return the raw String. Two
 * minimum-subscription getters format their value through SHFormatter.Amount. The four percentage
 * getters add a '+' to positive figures and always append '%'. writeToParcel and the Parcel
 * constructor handle every field of this class in one identical order, with booleans carried as
 * single bytes, and CREATOR lets Android rebuild instances from a Parcel.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SUTProductInfo extends SoapBaseWithParcelable {

    /**
     * Used only by Java serialization; the Parcel path below ignores it. Changing it breaks
     * deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 5952431681553316229L;
    /**
     * Flag-like values such as isVisible are Strings, not booleans. No getter converts them, so
     * callers must compare the text themselves.
     */
    private String isVisible;
    private String minRedempt;
    private String minRedemptNom;
    private String minSubsAdd;
    private String minSubsNew;
    private String minSwitch;
    private String minSwitchNom;
    private String minUnitAfterTrx;
    private String nav;
    private String navDate;
    private String percentageDay;
    private String percentageMonth;
    private String percentageWeek;
    private String percentageYear;
    private String productCategory;
    private String productCategoryEn;

    public String getIsVisible() {
        return isVisible;
    }

    public String getMinRedempt() {
        return minRedempt;
    }

    public String getMinRedemptNom() {
        return minRedemptNom;
    }

    /**
     * Unlike the other minimum getters, this one and getMinSubsNew pass the field through
     * SHFormatter.Amount.format instead of returning it as stored. writeToParcel stores the raw
     * field, so after a Parcel round trip the unformatted value is kept and is formatted again on
     * each call.
     */
    public String getMinSubsAdd() {
        return SHFormatter.Amount.format(minSubsAdd);
    }

    public String getMinSubsNew() {
        return SHFormatter.Amount.format(minSubsNew);
    }

    public String getMinSwitch() {
        return minSwitch;
    }

    public String getMinSwitchNom() {
        return minSwitchNom;
    }

    public String getMinUnitAfterTrx() {
        return minUnitAfterTrx;
    }

    public String getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    /**
     * Adds a '+' only to a positive value that has no sign yet, and always appends '%'. The ||
     * chain short-circuits, so Double.parseDouble only runs on a non-empty string with no '-' or
     * '+'; TextUtils.isEmpty also catches null. For example, "1.25" gives "+1.25%", "-0.5" gives
     * "-0.5%" without being parsed, "+2" gives "+2%", and "0" parses to zero and gives "0%". Text
     * that is not a number, such as "abc", makes parseDouble throw NumberFormatException.
     */
    public String getPercentageDay() {
        // Writing the test as !(x > 0) rather than x <= 0 means a parsed NaN also takes this
        // branch and gets no '+'.
        if (TextUtils.isEmpty(percentageDay) || percentageDay.contains("-") || percentageDay.contains("+") || !(Double.parseDouble(percentageDay) > 0)) {
            return percentageDay + "%";
        } else {
            return "+" + percentageDay + "%";
        }
    }

    /**
     * Applies the same sign rule as getPercentageDay to percentageMonth. The four percentage
     * getters repeat this logic, so a change to one must be made to all four.
     */
    public String getPercentageMonth() {
        if (TextUtils.isEmpty(percentageMonth) || percentageMonth.contains("-") || percentageMonth.contains("+") || !(Double.parseDouble(percentageMonth) > 0)) {
            return percentageMonth + "%";
        } else {
            return "+" + percentageMonth + "%";
        }
    }

    /**
     * Same rule for percentageWeek. For example, "0.00" parses to zero and returns "0.00%" with no
     * sign.
     */
    public String getPercentageWeek() {
        if (TextUtils.isEmpty(percentageWeek) || percentageWeek.contains("-") || percentageWeek.contains("+") || !(Double.parseDouble(percentageWeek) > 0)) {
            return percentageWeek + "%";
        } else {
            return "+" + percentageWeek + "%";
        }
    }

    /**
     * Same rule for percentageYear. For example, "12" has no sign, parses to a positive number and
     * returns "+12%".
     */
    public String getPercentageYear() {
        if (TextUtils.isEmpty(percentageYear) || percentageYear.contains("-") || percentageYear.contains("+") || !(Double.parseDouble(percentageYear) > 0)) {
            return percentageYear + "%";
        } else {
            return "+" + percentageYear + "%";
        }
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductCategoryEn() {
        return productCategoryEn;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductCurrency() {
        return productCurrency;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUUID() {
        return productUUID;
    }

    public String getRedemptFee() {
        return redemptFee;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public String getRiskProfileEn() {
        return riskProfileEn;
    }

    public String getSubsFee() {
        return subsFee;
    }

    public String getSwitchFee() {
        return switchFee;
    }

    public String getUrlFundFactSheet() {
        return urlFundFactSheet;
    }

    public String getUrlProspectus() {
        return urlProspectus;
    }

    public String getUnitBalance() {
        return unitBalance;
    }

    public String getProductRiskProfile() {
        return productRiskProfile;
    }

    public String getEstimatedAmount() {
        return estimatedAmount;
    }

    public boolean isRDB() {
        return isRDB;
    }

    public String getAmountBalance() {
        return amountBalance;
    }

    /**
     * Despite the is prefix, this returns the String field as stored, not a boolean. The same
     * holds for isAutoReedem and isWithInsurance.
     */
    public String isAutoDebetStatus() {
        return autoDebetStatus;
    }

    public String getAutoSubsUntil() {
        return autoSubsUntil;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientRiskProfile() {
        return clientRiskProfile;
    }

    public String getIncludeFee() {
        return includeFee;
    }

    public String isAutoReedem() {
        return isAutoReedem;
    }

    public String getIsFailedAutoDebet() {
        return isFailedAutoDebet;
    }

    public String getIsIncludeFee() {
        return isIncludeFee;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getMonthlySubs() {
        return monthlySubs;
    }

    public String getRelationAccount() {
        return relationAccount;
    }

    public String getRelationAccountName() {
        return relationAccountName;
    }

    public String getRelationAccountNo() {
        return relationAccountNo;
    }

    public String getSuitability() {
        return suitability;
    }

    public String getTenor() {
        return tenor;
    }

    public String isWithInsurance() {
        return withInsurance;
    }

    /**
     * Unlike most of the flags around it, this is a primitive boolean. It reads false when never
     * set and travels through the Parcel as a single byte.
     */
    public boolean isEligibleInsurance() {
        return isEligibleInsurance;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list are visible
     * in this bean. Returns null if the list was never filled.
     */
    public ArrayList<String> getListInsuranceQuestion() {
        return listInsuranceQuestion;
    }

    private String productCode;
    private String productCurrency;
    private String productID;
    private String productName;
    private String productUUID;
    private String redemptFee;
    private String riskProfile;
    private String riskProfileEn;
    private String subsFee;
    private String switchFee;
    private String urlFundFactSheet;
    private String urlProspectus;
    private String unitBalance;
    private String productRiskProfile;
    private String estimatedAmount;
    private boolean isRDB;
    private String amountBalance;
    private String autoDebetStatus;
    private String autoSubsUntil;
    private String clientCode;
    private String clientID;
    private String clientRiskProfile;
    private String includeFee;
    private String isAutoReedem;
    private String isFailedAutoDebet;
    private String isIncludeFee;
    private String maturityDate;
    private String monthlySubs;
    private String relationAccount;
    private String relationAccountName;
    private String relationAccountNo;
    private String suitability;
    private String tenor;
    private String withInsurance;
    private boolean isEligibleInsurance;

    /**
     * XStream maps each element of this list as a repeated child element directly inside the
     * parent element, with no wrapping element for the list itself.
     */
    @XStreamImplicit
    private ArrayList<String> listInsuranceQuestion;

    /**
     * This flag and the RDB fields declared further down come after the getters that read them.
     * Declaration position has no effect, but each one still has a fixed slot in the Parcel order.
     */
    private boolean isRDBAllowRedeem;

    public boolean isRDBAllowRedeem() {
        return isRDBAllowRedeem;
    }

    public boolean isRDBAllowSwitch() {
        return isRDBAllowSwitch;
    }

    public boolean isRDBFullRedeem() {
        return isRDBFullRedeem;
    }

    public boolean isRDBFullSwitching() {
        return isRDBFullSwitching;
    }

    public String getMinRDBRedeem() {
        return minRDBRedeem;
    }

    public String getMinRDBRedeemNom() {
        return minRDBRedeemNom;
    }

    public String getMinRDBSubs() {
        return minRDBSubs;
    }

    public String getMinRDBSwitching() {
        return minRDBSwitching;
    }

    public String getMinRDBSwitchingNom() {
        return minRDBSwitchingNom;
    }

    private boolean isRDBAllowSwitch;
    private boolean isRDBFullRedeem;
    private boolean isRDBFullSwitching;
    private String minRDBRedeem;
    private String minRDBRedeemNom;
    private String minRDBSubs;
    private String minRDBSwitching;
    private String minRDBSwitchingNom;
    private String subscriptionType;

    public String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * Parcelable requires this field. Android calls createFromParcel to rebuild an instance
     * through the protected Parcel constructor, and calls newArray to allocate a typed array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<SUTProductInfo> CREATOR = new Parcelable.Creator<SUTProductInfo>() {
        @Override
        public SUTProductInfo createFromParcel(Parcel source) {
            return new SUTProductInfo(source);
        }

        @Override
        public SUTProductInfo[] newArray(int size) {
            return new SUTProductInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field of this class. The order and type of each write must match the reads in
     * SUTProductInfo(Parcel) exactly, because a Parcel stores no field names and any shift
     * misaligns every value after it. Add a new field at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isVisible);
        dest.writeString(this.minRedempt);
        dest.writeString(this.minRedemptNom);
        dest.writeString(this.minSubsAdd);
        dest.writeString(this.minSubsNew);
        dest.writeString(this.minSwitch);
        dest.writeString(this.minSwitchNom);
        dest.writeString(this.minUnitAfterTrx);
        dest.writeString(this.nav);
        dest.writeString(this.navDate);
        dest.writeString(this.percentageDay);
        dest.writeString(this.percentageMonth);
        dest.writeString(this.percentageWeek);
        dest.writeString(this.percentageYear);
        dest.writeString(this.productCategory);
        dest.writeString(this.productCategoryEn);
        dest.writeString(this.productCode);
        dest.writeString(this.productCurrency);
        dest.writeString(this.productID);
        dest.writeString(this.productName);
        dest.writeString(this.productUUID);
        dest.writeString(this.redemptFee);
        dest.writeString(this.riskProfile);
        dest.writeString(this.riskProfileEn);
        dest.writeString(this.subsFee);
        dest.writeString(this.switchFee);
        dest.writeString(this.urlFundFactSheet);
        dest.writeString(this.urlProspectus);
        dest.writeString(this.unitBalance);
        dest.writeString(this.productRiskProfile);
        dest.writeString(this.estimatedAmount);
        // Booleans are written as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.isRDB ? (byte) 1 : (byte) 0);
        dest.writeString(this.amountBalance);
        dest.writeString(this.autoDebetStatus);
        dest.writeString(this.autoSubsUntil);
        dest.writeString(this.clientCode);
        dest.writeString(this.clientID);
        dest.writeString(this.clientRiskProfile);
        dest.writeString(this.includeFee);
        dest.writeString(this.isAutoReedem);
        dest.writeString(this.isFailedAutoDebet);
        dest.writeString(this.isIncludeFee);
        dest.writeString(this.maturityDate);
        dest.writeString(this.monthlySubs);
        dest.writeString(this.relationAccount);
        dest.writeString(this.relationAccountName);
        dest.writeString(this.relationAccountNo);
        dest.writeString(this.suitability);
        dest.writeString(this.tenor);
        dest.writeString(this.withInsurance);
        dest.writeByte(this.isEligibleInsurance ? (byte) 1 : (byte) 0);
        // writeStringList accepts a null list, and createStringArrayList reads it back as null, so
        // an unset question list stays null after the round trip.
        dest.writeStringList(this.listInsuranceQuestion);
        dest.writeByte(this.isRDBAllowRedeem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRDBAllowSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRDBFullRedeem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRDBFullSwitching ? (byte) 1 : (byte) 0);
        dest.writeString(this.minRDBRedeem);
        dest.writeString(this.minRDBRedeemNom);
        dest.writeString(this.minRDBSubs);
        dest.writeString(this.minRDBSwitching);
        dest.writeString(this.minRDBSwitchingNom);
        // subscriptionType is written last, so the constructor must also read it last.
        dest.writeString(this.subscriptionType);
    }

    /**
     * Leaves every String and the list null and every boolean false until the fields are filled
     * from outside.
     */
    public SUTProductInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Because the constructor is
     * protected, code outside this package and its subclasses reaches it only through CREATOR.
     */
    protected SUTProductInfo(Parcel in) {
        this.isVisible = in.readString();
        this.minRedempt = in.readString();
        this.minRedemptNom = in.readString();
        this.minSubsAdd = in.readString();
        this.minSubsNew = in.readString();
        this.minSwitch = in.readString();
        this.minSwitchNom = in.readString();
        this.minUnitAfterTrx = in.readString();
        this.nav = in.readString();
        this.navDate = in.readString();
        this.percentageDay = in.readString();
        this.percentageMonth = in.readString();
        this.percentageWeek = in.readString();
        this.percentageYear = in.readString();
        this.productCategory = in.readString();
        this.productCategoryEn = in.readString();
        this.productCode = in.readString();
        this.productCurrency = in.readString();
        this.productID = in.readString();
        this.productName = in.readString();
        this.productUUID = in.readString();
        this.redemptFee = in.readString();
        this.riskProfile = in.readString();
        this.riskProfileEn = in.readString();
        this.subsFee = in.readString();
        this.switchFee = in.readString();
        this.urlFundFactSheet = in.readString();
        this.urlProspectus = in.readString();
        this.unitBalance = in.readString();
        this.productRiskProfile = in.readString();
        this.estimatedAmount = in.readString();
        // readByte() != 0 turns the stored 1 or 0 back into the boolean.
        this.isRDB = in.readByte() != 0;
        this.amountBalance = in.readString();
        this.autoDebetStatus = in.readString();
        this.autoSubsUntil = in.readString();
        this.clientCode = in.readString();
        this.clientID = in.readString();
        this.clientRiskProfile = in.readString();
        this.includeFee = in.readString();
        this.isAutoReedem = in.readString();
        this.isFailedAutoDebet = in.readString();
        this.isIncludeFee = in.readString();
        this.maturityDate = in.readString();
        this.monthlySubs = in.readString();
        this.relationAccount = in.readString();
        this.relationAccountName = in.readString();
        this.relationAccountNo = in.readString();
        this.suitability = in.readString();
        this.tenor = in.readString();
        this.withInsurance = in.readString();
        this.isEligibleInsurance = in.readByte() != 0;
        // Returns a new ArrayList holding the written strings, or null if a null list was written.
        this.listInsuranceQuestion = in.createStringArrayList();
        this.isRDBAllowRedeem = in.readByte() != 0;
        this.isRDBAllowSwitch = in.readByte() != 0;
        this.isRDBFullRedeem = in.readByte() != 0;
        this.isRDBFullSwitching = in.readByte() != 0;
        this.minRDBRedeem = in.readString();
        this.minRDBRedeemNom = in.readString();
        this.minRDBSubs = in.readString();
        this.minRDBSwitching = in.readString();
        this.minRDBSwitchingNom = in.readString();
        // Last read; it must stay paired with the last write in writeToParcel.
        this.subscriptionType = in.readString();
    }
}
