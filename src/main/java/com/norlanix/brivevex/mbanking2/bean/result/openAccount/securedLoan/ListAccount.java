/*
 * Carries one account's details as strings and lets Android pass it between components through a
 * Parcel. There are no setters, so inside this class the thirteen fields get values only in the
 * Parcel constructor, and the public no-argument constructor leaves them all null. writeToParcel
 * and the protected constructor must handle the fields in the same order. CREATOR is what the
 * platform calls to rebuild an instance.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class ListAccount extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -3377642828823186848L;
    private String accountCcy;
    private String accountId;
    private String accountNo;
    private String accountType;
    /**
     * Balances are strings, so no arithmetic or rounding happens here, and they round-trip through
     * a Parcel unchanged.
     */
    private String availableBalance;
    private String balance;
    private String branchCode;
    private String cif;
    private String labelDebitAccount;
    private String mcBit;
    private String productCode;
    private String productName;
    private String version;

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCif() {
        return cif;
    }

    public String getLabelDebitAccount() {
        return labelDebitAccount;
    }

    public String getMcBit() {
        return mcBit;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getVersion() {
        return version;
    }

    // Parcelable
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written by position, with no names or tags. This sequence must match the
        // reads in ListAccount(Parcel) one for one, or values land in the wrong fields. Null
        // strings are written too, and readString gives them back as null. The flags argument is
        // ignored.
        parcel.writeString(accountCcy);
        parcel.writeString(accountId);
        parcel.writeString(accountNo);
        parcel.writeString(accountType);
        parcel.writeString(availableBalance);
        parcel.writeString(balance);
        parcel.writeString(branchCode);
        parcel.writeString(cif);
        parcel.writeString(labelDebitAccount);
        parcel.writeString(mcBit);
        parcel.writeString(productCode);
        parcel.writeString(productName);
        parcel.writeString(version);
    }

    /**
     * Leaves every field null, and with no setters this class itself never fills such an instance.
     */
    public ListAccount() {}

    /**
     * Reads in exactly the order writeToParcel writes. Any new field must be added at the same
     * position in both methods.
     */
    protected ListAccount(Parcel parcel) {
        accountCcy 			= parcel.readString();
        accountId 			= parcel.readString();
        accountNo 			= parcel.readString();
        accountType 		= parcel.readString();
        availableBalance 	= parcel.readString();
        balance 			= parcel.readString();
        branchCode 			= parcel.readString();
        cif 				= parcel.readString();
        labelDebitAccount 	= parcel.readString();
        mcBit 				= parcel.readString();
        productCode 		= parcel.readString();
        productName 		= parcel.readString();
        version 			= parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Android unmarshals Parcelable objects through this public static CREATOR field.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ListAccount> CREATOR = new Parcelable.Creator<ListAccount>() {
        @Override
        public ListAccount createFromParcel(Parcel parcel) {
            return new ListAccount(parcel);
        }

        @Override
        public ListAccount[] newArray(int i) {
            // Builds a typed array of the requested size with every slot null; for example,
            // newArray(3) gives three null entries.
            return new ListAccount[i];
        }
    };
}
