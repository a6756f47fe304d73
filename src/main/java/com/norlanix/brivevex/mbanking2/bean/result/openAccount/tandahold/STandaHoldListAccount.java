/*
 * Describes one existing account of the customer: branch, ids, number, type, available balance,
 * currency, product name, and the purpose and fund-source codes with descriptions. As a Parcelable
 * it can be put into an Intent or Bundle. writeToParcel flattens the twelve string fields in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. SOnaTandaHoldStep1 receives a list of these from the response.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STandaHoldListAccount extends SoapBaseWithParcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     * It must stay a public static field named CREATOR for unparceling to find it.
     */
    public static final Parcelable.Creator<STandaHoldListAccount> CREATOR = new Parcelable.Creator<STandaHoldListAccount>() {
        @Override
        public STandaHoldListAccount createFromParcel(Parcel source) {
            return new STandaHoldListAccount(source);
        }

        @Override
        public STandaHoldListAccount[] newArray(int size) {
            return new STandaHoldListAccount[size];
        }
    };
    private static final long serialVersionUID = -4479635458007794288L;
    private String accountBranch;
    private String accountId;
    private String accountNumber;
    private String accountType;
    private String availableBalance;
    private String currencyCode;
    private String mcBit;
    private String productName;
    private String purposeCode;
    private String purposeDescription;
    private String sourceOfFundCode;
    private String sourceOfFundDescription;

    public String getAccountBranch() {
        return accountBranch;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMcBit() {
        return mcBit;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getPurposeDescription() {
        return purposeDescription;
    }

    public String getSourceOfFundCode() {
        return sourceOfFundCode;
    }

    public String getSourceOfFundDescription() {
        return sourceOfFundDescription;
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared here and does not call the superclass, so superclass state
     * is not carried across. A new field must be added here and in the Parcel constructor at the
     * same position; otherwise every later field shifts by one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountBranch);
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        dest.writeString(this.availableBalance);
        dest.writeString(this.currencyCode);
        dest.writeString(this.mcBit);
        dest.writeString(this.productName);
        dest.writeString(this.purposeCode);
        dest.writeString(this.purposeDescription);
        dest.writeString(this.sourceOfFundCode);
        dest.writeString(this.sourceOfFundDescription);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this explicit
     * no-argument constructor keeps plain construction available.
     */
    public STandaHoldListAccount() {
    }

    /**
     * Reads strings strictly in the order writeToParcel wrote them. For example, swapping the two
     * purpose reads would put the description into purposeCode. Null strings round-trip as null.
     */
    protected STandaHoldListAccount(Parcel in) {
        this.accountBranch = in.readString();
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.availableBalance = in.readString();
        this.currencyCode = in.readString();
        this.mcBit = in.readString();
        this.productName = in.readString();
        this.purposeCode = in.readString();
        this.purposeDescription = in.readString();
        this.sourceOfFundCode = in.readString();
        this.sourceOfFundDescription = in.readString();
    }
}
