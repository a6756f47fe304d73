/*
 * Holds one account record: identifiers, currency, balance, product data, and boolean permissions
 * such as allowTransactionFrom and allowTransactionTo. Most getters return their field unchanged.
 * getAccountNumber and getAvailableBalances instead pass the stored strings through formatters,
 * and getFormattedBalance builds on the formatted balance. The object moves between Android
 * components as a Parcelable: writeToParcel flattens all twenty-two fields, and the Parcel
 * constructor, reached through CREATOR, restores them in the same order. setSequenceId is the only
 * setter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SPPObAcc extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 7529144121081864664L;

    private String accountId;
    /**
     * Kept in its raw form. getAccountNumber formats it on every read, but the parcel carries this
     * raw value, so formatting is never applied twice.
     */
    private String accountNumber;
    private String accountType;
    private String accountUUID;
    private boolean allowDisplay;
    private boolean allowTransactionFrom;
    private boolean allowTransactionTo;
    /**
     * Raw balance string. Like accountNumber, it is formatted only on read and parcelled
     * unformatted.
     */
    private String availableBalances;
    private String cif;
    private String currencyCode;
    private String debitBranchCode;
    private int groupNumber;
    private String groupType;
    private boolean islamic;
    private String labelDebitAcc;
    private boolean mach;
    private String mcBit;
    private String productCode;
    private String productName;
    private boolean serverChargePayer;
    private boolean shareLimit;
    /**
     * The only field with a setter. It is written and read last in the parcel.
     */
    private int sequenceId;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Combines the raw number with getAccountType() in Formatter.Account.format, so callers see
     * the formatted result rather than the stored field.
     */
    public String getAccountNumber() {
        return Formatter.Account.format(accountNumber, getAccountType());
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountUUID() {
        return accountUUID;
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

    /**
     * Returns SHFormatter.Amount.format applied to the stored string, not the string itself.
     */
    public String getAvailableBalances() {
        return SHFormatter.Amount.format(availableBalances);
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

    public boolean isServerChargePayer() {
        return serverChargePayer;
    }

    public boolean isShareLimit() {
        return shareLimit;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    /**
     * Lets a caller assign an ordering value after the record is built. This does not touch any
     * other field.
     */
    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Joins the currency code and the formatted balance with one space. For example, currency
     * "USD" and formatted balance B give "USD B". A null currency code is rendered by string
     * concatenation as the text null.
     */
    public String getFormattedBalance() {
        return getCurrencyCode() + " " + getAvailableBalances();
    }


    /**
     * Android rebuilds parcelled instances through this public static CREATOR field, which
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SPPObAcc> CREATOR = new Parcelable.Creator<SPPObAcc>() {
        @Override
        public SPPObAcc createFromParcel(Parcel source) {
            return new SPPObAcc(source);
        }

        @Override
        public SPPObAcc[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SPPObAcc[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. Every value is written in a fixed order that the Parcel
        // constructor must mirror exactly, because a parcel carries no field names. Inserting or
        // reordering a line here without the matching change there shifts every later value.
        parcel.writeString(this.accountId);
        parcel.writeString(this.accountNumber);
        parcel.writeString(this.accountType);
        parcel.writeString(this.accountUUID);
        // Booleans travel as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.allowDisplay ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.allowTransactionFrom ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.allowTransactionTo ? (byte) 1 : (byte) 0);
        parcel.writeString(this.availableBalances);
        parcel.writeString(this.cif);
        parcel.writeString(this.currencyCode);
        parcel.writeString(this.debitBranchCode);
        // groupNumber and sequenceId are the only int values, so they use writeInt, and readInt
        // must read them back at the same positions.
        parcel.writeInt(this.groupNumber);
        parcel.writeString(this.groupType);
        parcel.writeByte(this.islamic ? (byte) 1 : (byte) 0);
        parcel.writeString(this.labelDebitAcc);
        parcel.writeByte(this.mach ? (byte) 1 : (byte) 0);
        parcel.writeString(this.mcBit);
        parcel.writeString(this.productCode);
        parcel.writeString(this.productName);
        parcel.writeByte(this.serverChargePayer ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.sequenceId);
    }

    /**
     * Leaves every field at its Java default: strings null, booleans false, ints 0.
     */
    public SPPObAcc() {
    }

    protected SPPObAcc(Parcel in) {
        // Reads values back in exactly the order writeToParcel wrote them.
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.accountUUID = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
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
        this.serverChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
        this.sequenceId = in.readInt();
    }
}
