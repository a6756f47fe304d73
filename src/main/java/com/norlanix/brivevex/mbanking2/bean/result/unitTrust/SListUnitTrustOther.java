/*
 * Holds one unit-trust entry as 16 strings: product identity and category, NAV and its date, unit
 * and amount balances, risk profile, suitability, and the relation account with its name. Unlike
 * SListUnitTrust, it has no flags and no nested object, so its parcel holds nothing but strings.
 * The fields cross Android component boundaries as a Parcelable: writeToParcel writes them, and
 * the protected Parcel constructor, reached through CREATOR, reads them back.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SListUnitTrustOther extends SoapBaseWithParcelable {

    /**
     * Java serialization checks this value when it reads a stored instance, so changing it makes
     * earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -5394620086609641554L;
    private String amountBalance;
    private String clientCode;
    private String clientID;
    private String nav;
    private String navDate;
    private String productCode;
    private String productCurrency;
    private String productID;
    private String productName;
    private String productCategory;
    private String relationAccount;
    private String relationAccountName;
    private String riskProfile;
    private String suitability;
    private String unitBalance;
    private String productUUID;

    public String getAmountBalance() {
        return amountBalance;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getClientID() {
        return clientID;
    }

    public String getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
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

    public String getProductUUID() {
        return productUUID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getRelationAccount() {
        return relationAccount;
    }

    public String getRelationAccountName() {
        return relationAccountName;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public String getSuitability() {
        return suitability;
    }

    public String getUnitBalance() {
        return unitBalance;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the 16 string fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order follows this method, not the order the fields are declared in. productUUID
        // is written before productName, and the Parcel constructor reads the 16 strings back in
        // this same sequence. Reordering one side alone swaps values between fields.
        dest.writeString(this.amountBalance);
        dest.writeString(this.clientCode);
        dest.writeString(this.clientID);
        dest.writeString(this.nav);
        dest.writeString(this.navDate);
        dest.writeString(this.productCode);
        dest.writeString(this.productCurrency);
        dest.writeString(this.productID);
        dest.writeString(this.productUUID);
        dest.writeString(this.productName);
        dest.writeString(this.productCategory);
        dest.writeString(this.relationAccount);
        dest.writeString(this.relationAccountName);
        dest.writeString(this.riskProfile);
        dest.writeString(this.suitability);
        dest.writeString(this.unitBalance);
    }

    /**
     * Leaves all 16 strings null. Outside the Parcel constructor, nothing in this class assigns
     * them, so every getter on such an instance returns null.
     */
    public SListUnitTrustOther() {
    }

    /**
     * readString gives back null wherever null was written, so a default instance survives a
     * parcel round trip with every field still null. Each read takes the next string, so the ninth
     * read fills productUUID.
     */
    protected SListUnitTrustOther(Parcel in) {
        this.amountBalance = in.readString();
        this.clientCode = in.readString();
        this.clientID = in.readString();
        this.nav = in.readString();
        this.navDate = in.readString();
        this.productCode = in.readString();
        this.productCurrency = in.readString();
        this.productID = in.readString();
        this.productUUID = in.readString();
        this.productName = in.readString();
        this.productCategory = in.readString();
        this.relationAccount = in.readString();
        this.relationAccountName = in.readString();
        this.riskProfile = in.readString();
        this.suitability = in.readString();
        this.unitBalance = in.readString();
    }

    /**
     * Android finds this static field by its name when unparcelling. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SListUnitTrustOther> CREATOR = new Parcelable.Creator<SListUnitTrustOther>() {
        @Override
        public SListUnitTrustOther createFromParcel(Parcel source) {
            return new SListUnitTrustOther(source);
        }

        @Override
        public SListUnitTrustOther[] newArray(int size) {
            return new SListUnitTrustOther[size];
        }
    };
}
