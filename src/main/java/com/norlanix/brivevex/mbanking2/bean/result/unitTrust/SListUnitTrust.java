/*
 * Holds one unit-trust holding: product identity, NAV and its date, unit and amount balances, risk
 * and suitability data, the linked relation account, an optional SUTProductInfo, and auto-debit,
 * maturity and insurance details. Two public constructors build instances in code, one filling
 * eight product fields and one setting only isCreate, and a protected Parcel constructor, used by
 * CREATOR, rebuilds an instance. writeToParcel and that constructor handle the 35 fields in
 * declaration order: 28 strings, 6 flag bytes and one nested Parcelable. The two lists must stay
 * aligned entry for entry.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SListUnitTrust extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -3447162447650249125L;
    private String amountBalance;
    private String clientCode;
    private String clientID;
    private String clientRiskProfile;
    private boolean del;
    private boolean includeFee;
    private String nav;
    private String navDate;
    private String productCategory;
    private String productCode;
    private String productCurrency;
    private String productID;
    private String productName;
    private String productRiskProfile;
    private String productUUID;
    private String relationAccount;
    private String relationAccountName;
    private String relationAccountNo;
    private String suitability;
    private String unitBalance;
    private String accountUUID;
    private String riskProfile;
    /**
     * Both public constructors leave this null. writeParcelable accepts a null here, and
     * readParcelable then returns null, so a parcel round trip keeps it absent.
     */
    private SUTProductInfo unitTrustProductInfo;
    /**
     * Set only through the boolean constructor or from a parcel, so the eight-argument constructor
     * leaves it false.
     */
    private boolean isCreate;
    private String autoDebetStatus;
    private String autoSubsUntil;
    private boolean isAutoReedem;
    /**
     * Held as a string, unlike the boolean flags around it, so it is parcelled with writeString
     * and its getter returns text rather than true or false.
     */
    private String isFailedAutoDebet;
    private boolean isRDB;
    private String maturityDate;
    private String monthlySubs;
    private String tenor;
    private String withInsurance;
    private boolean isEligibleInsurance;
    private String subscriptionType;

    /**
     * Builds an entry from eight product values in code. Every other field keeps its default, so
     * for example getClientID returns null, isDel returns false and getUnitTrustProductInfo
     * returns null.
     */
    public SListUnitTrust(String productCategory, String productName,
                          String productUUID, String unitBalance,
                          String productRiskProfile,
                          String navDate, String productCurrency, String nav) {
        this.productCategory = productCategory;
        this.productName = productName;
        this.productUUID = productUUID;
        this.unitBalance = unitBalance;
        this.productRiskProfile = productRiskProfile;
        this.navDate = navDate;
        this.productCurrency = productCurrency;
        this.nav = nav;
    }

    /**
     * Creates an otherwise empty entry whose only set value is the isCreate flag. Every string
     * getter then returns null and every other flag returns false.
     */
    public SListUnitTrust(boolean isCreate) {
        this.isCreate =isCreate;
    }

    public String getAmountBalance() {
        return amountBalance;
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

    public boolean isDel() {
        return del;
    }

    public boolean isIncludeFee() {
        return includeFee;
    }

    public String getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public String getProductCategory() {
        return productCategory;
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

    public String getProductRiskProfile() {
        return productRiskProfile;
    }

    public String getProductUUID() {
        return productUUID;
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

    public String getUnitBalance() {
        return unitBalance;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public SUTProductInfo getUnitTrustProductInfo() {
        return unitTrustProductInfo;
    }

    public String getAutoDebetStatus() {
        return autoDebetStatus;
    }

    public String getAutoSubsUntil() {
        return autoSubsUntil;
    }

    public boolean isAutoReedem() {
        return isAutoReedem;
    }

    public String getIsFailedAutoDebet() {
        return isFailedAutoDebet;
    }

    public boolean isRDB() {
        return isRDB;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getMonthlySubs() {
        return monthlySubs;
    }

    public String getTenor() {
        return tenor;
    }

    public String getWithInsurance() {
        return withInsurance;
    }

    public boolean isEligibleInsurance() {
        return isEligibleInsurance;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field of this class is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amountBalance);
        dest.writeString(this.clientCode);
        dest.writeString(this.clientID);
        dest.writeString(this.clientRiskProfile);
        // del and includeFee become one byte each, 1 for true and 0 for false, and the constructor
        // maps any nonzero byte back to true.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeByte(this.includeFee ? (byte) 1 : (byte) 0);
        dest.writeString(this.nav);
        dest.writeString(this.navDate);
        dest.writeString(this.productCategory);
        dest.writeString(this.productCode);
        dest.writeString(this.productCurrency);
        dest.writeString(this.productID);
        dest.writeString(this.productName);
        dest.writeString(this.productRiskProfile);
        dest.writeString(this.productUUID);
        dest.writeString(this.relationAccount);
        dest.writeString(this.relationAccountName);
        dest.writeString(this.relationAccountNo);
        dest.writeString(this.suitability);
        dest.writeString(this.unitBalance);
        dest.writeString(this.accountUUID);
        dest.writeString(this.riskProfile);
        // writeParcelable stores the nested object's class name before its data, or a null marker
        // when the object is absent, and hands flags on to that object's writeToParcel.
        dest.writeParcelable(this.unitTrustProductInfo, flags);
        // isCreate comes right after the nested object, so SUTProductInfo's writeToParcel and its
        // Parcel constructor must consume the same data. Otherwise this byte and every field after
        // it read back wrong.
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
        dest.writeString(this.autoDebetStatus);
        dest.writeString(this.autoSubsUntil);
        dest.writeByte(this.isAutoReedem ? (byte) 1 : (byte) 0);
        dest.writeString(this.isFailedAutoDebet);
        dest.writeByte(this.isRDB ? (byte) 1 : (byte) 0);
        dest.writeString(this.maturityDate);
        dest.writeString(this.monthlySubs);
        dest.writeString(this.tenor);
        dest.writeString(this.withInsurance);
        dest.writeByte(this.isEligibleInsurance ? (byte) 1 : (byte) 0);
        dest.writeString(this.subscriptionType);
    }

    /**
     * Each read must match the write at the same position in writeToParcel. One extra or missing
     * read misaligns every field after it.
     */
    protected SListUnitTrust(Parcel in) {
        this.amountBalance = in.readString();
        this.clientCode = in.readString();
        this.clientID = in.readString();
        this.clientRiskProfile = in.readString();
        this.del = in.readByte() != 0;
        this.includeFee = in.readByte() != 0;
        this.nav = in.readString();
        this.navDate = in.readString();
        this.productCategory = in.readString();
        this.productCode = in.readString();
        this.productCurrency = in.readString();
        this.productID = in.readString();
        this.productName = in.readString();
        this.productRiskProfile = in.readString();
        this.productUUID = in.readString();
        this.relationAccount = in.readString();
        this.relationAccountName = in.readString();
        this.relationAccountNo = in.readString();
        this.suitability = in.readString();
        this.unitBalance = in.readString();
        this.accountUUID = in.readString();
        this.riskProfile = in.readString();
        // Uses SUTProductInfo's class loader to resolve the class name that writeParcelable
        // stored. It gives null when a null was written.
        this.unitTrustProductInfo = in.readParcelable(SUTProductInfo.class.getClassLoader());
        this.isCreate = in.readByte() != 0;
        this.autoDebetStatus = in.readString();
        this.autoSubsUntil = in.readString();
        this.isAutoReedem = in.readByte() != 0;
        this.isFailedAutoDebet = in.readString();
        this.isRDB = in.readByte() != 0;
        this.maturityDate = in.readString();
        this.monthlySubs = in.readString();
        this.tenor = in.readString();
        this.withInsurance = in.readString();
        this.isEligibleInsurance = in.readByte() != 0;
        this.subscriptionType = in.readString();
    }

    /**
     * Android finds this static field by its name when unparcelling. createFromParcel calls the
     * protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SListUnitTrust> CREATOR = new Parcelable.Creator<SListUnitTrust>() {
        @Override
        public SListUnitTrust createFromParcel(Parcel source) {
            return new SListUnitTrust(source);
        }

        @Override
        public SListUnitTrust[] newArray(int size) {
            return new SListUnitTrust[size];
        }
    };
}
