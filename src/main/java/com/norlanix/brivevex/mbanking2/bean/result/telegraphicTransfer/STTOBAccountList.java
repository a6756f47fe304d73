/*
 * Describes one account with identifiers, type, product, currency, balance text, branch and group
 * data, and a set of boolean flags. Instances come from the full-argument constructor or from a
 * Parcel. writeToParcel, the Parcel constructor and the full-argument constructor all list the
 * fields in the same sequence, so the three can be checked against each other line by line.
 * Booleans travel as single bytes and groupNumber as an int.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STTOBAccountList extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 5012313281036296519L;
    private String accountId, accountNumber, accountType, availableBalances, cif, currencyCode, debitBranchCode,
            groupType, labelDebitAcc, mcBit, productCode, productName;
    /**
     * The only int field. It is parcelled with writeInt and read with readInt, and the two calls
     * must stay paired at the same position.
     */
    private int groupNumber;
    /**
     * Each flag is written as a 1 or 0 byte and read back as true for any non-zero byte; all
     * default to false.
     */
    private boolean allowDisplay, allowTransactionFrom, allowTransactionTo, islamic, mach, serviceChargePayer,
            shareLimit;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public boolean isAllowDisplay() {
        return allowDisplay;
    }

    public boolean isAllowTransactionFrom() {
        return allowTransactionFrom;
    }

    public boolean isAllowTransactionTo() {
        return allowTransactionTo;
    }

    public String getAvailableBalances() {
        return availableBalances;
    }

    public String getCif() {
        return cif;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDebitBranchCode() {
        return debitBranchCode;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean islamic() {
        return islamic;
    }

    public String getLabelDebitAcc() {
        return labelDebitAcc;
    }

    public boolean isMach() {
        return mach;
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

    public boolean isServiceChargePayer() {
        return serviceChargePayer;
    }

    public boolean isShareLimit() {
        return shareLimit;
    }


    /**
     * Returning 0 tells the platform the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is: three strings, three flag bytes, four strings, the group int, a string, a
     * flag, a string, a flag, three strings, then two flags. The Parcel constructor must read
     * exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        dest.writeByte(this.allowDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionFrom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionTo ? (byte) 1 : (byte) 0);
        dest.writeString(this.availableBalances);
        dest.writeString(this.cif);
        dest.writeString(this.currencyCode);
        dest.writeString(this.debitBranchCode);
        dest.writeInt(this.groupNumber);
        dest.writeString(this.groupType);
        dest.writeByte(this.islamic ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelDebitAcc);
        dest.writeByte(this.mach ? (byte) 1 : (byte) 0);
        dest.writeString(this.mcBit);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeByte(this.serviceChargePayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
    }

    /**
     * All strings null, booleans false, groupNumber 0.
     */
    public STTOBAccountList() {
    }

    /**
     * Copies each argument straight into its field with no checks, so nulls are kept as given.
     * Many neighbouring parameters share a type (for example accountId, accountNumber and
     * accountType), so swapped arguments still compile and only show up as wrong data.
     */
    public STTOBAccountList(String accountId, String accountNumber, String accountType, boolean allowDisplay, boolean allowTransactionFrom, boolean allowTransactionTo, String availableBalances, String cif, String currencyCode, String debitBranchCode, int groupNumber, String groupType, boolean islamic, String labelDebitAcc, boolean mach, String mcBit, String productCode, String productName, boolean serviceChargePayer, boolean shareLimit) {
        this.accountId = accountId;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.allowDisplay = allowDisplay;
        this.allowTransactionFrom = allowTransactionFrom;
        this.allowTransactionTo = allowTransactionTo;
        this.availableBalances = availableBalances;
        this.cif = cif;
        this.currencyCode = currencyCode;
        this.debitBranchCode = debitBranchCode;
        this.groupNumber = groupNumber;
        this.groupType = groupType;
        this.islamic = islamic;
        this.labelDebitAcc = labelDebitAcc;
        this.mach = mach;
        this.mcBit = mcBit;
        this.productCode = productCode;
        this.productName = productName;
        this.serviceChargePayer = serviceChargePayer;
        this.shareLimit = shareLimit;
    }

    /**
     * Reads values in the sequence writeToParcel wrote them. A mismatch in type or position leaves
     * later fields holding shifted or garbled values.
     */
    protected STTOBAccountList(Parcel in) {
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.allowDisplay = in.readByte() != 0;
        this.allowTransactionFrom = in.readByte() != 0;
        this.allowTransactionTo = in.readByte() != 0;
        this.availableBalances = in.readString();
        this.cif = in.readString();
        this.currencyCode = in.readString();
        this.debitBranchCode = in.readString();
        this.groupNumber = in.readInt();
        this.groupType = in.readString();
        this.islamic = in.readByte() != 0;
        this.labelDebitAcc = in.readString();
        this.mach = in.readByte() != 0;
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.serviceChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<STTOBAccountList> CREATOR = new Parcelable.Creator<STTOBAccountList>() {
        @Override
        public STTOBAccountList createFromParcel(Parcel source) {
            return new STTOBAccountList(source);
        }

        @Override
        public STTOBAccountList[] newArray(int size) {
            return new STTOBAccountList[size];
        }
    };
}
