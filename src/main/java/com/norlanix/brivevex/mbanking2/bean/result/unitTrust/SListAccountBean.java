/*
 * Carries one account record with its permission and type flags, and passes it between Android
 * components as a Parcelable. The 18 fields leave in writeToParcel and come back in the protected
 * Parcel constructor in the same order: five strings, three flag bytes, three strings, two flag
 * bytes, three strings and two flag bytes. getAccountNumber is the one getter that does more than
 * return a field, because it passes the stored number and the account type to
 * Formatter.Account.format.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SListAccountBean extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 5897188841951548984L;
    private String accountBranch;
    private String accountId;
    private String accountNumber;
    private String accountType;
    private String accountUUID;
    private boolean allowDisplay;
    private boolean allowTransactionFrom;
    private boolean allowTransactionTo;
    private String availableBalance;
    private String cif;
    private String currencyCode;
    private boolean islamic;
    private boolean mach;
    private String mcBit;
    private String productCode;
    private String productName;
    private boolean serviceChargePayer;
    private boolean shareLimit;

    public String getAccountBranch() {
        return accountBranch;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Callers get the formatter's result for the stored number and the current accountType rather
     * than the field itself, and the formatting runs again on each call.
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

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCif() {
        return cif;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean islamic() {
        return islamic;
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the 18 fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountBranch);
        dest.writeString(this.accountId);
        // Writes the raw accountNumber field, not getAccountNumber(), so the parcel carries the
        // stored value and the rebuilt object formats it only when its getter is called.
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        dest.writeString(this.accountUUID);
        // Each flag takes one byte, 1 for true and 0 for false. The constructor reads any nonzero
        // byte as true.
        dest.writeByte(this.allowDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionFrom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionTo ? (byte) 1 : (byte) 0);
        dest.writeString(this.availableBalance);
        dest.writeString(this.cif);
        dest.writeString(this.currencyCode);
        dest.writeByte(this.islamic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mach ? (byte) 1 : (byte) 0);
        dest.writeString(this.mcBit);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeByte(this.serviceChargePayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
    }

    public SListAccountBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel keeps no field names, so
     * one skipped or swapped read shifts every later value, for example putting a flag byte where
     * accountUUID's string should be.
     */
    protected SListAccountBean(Parcel in) {
        this.accountBranch = in.readString();
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.accountUUID = in.readString();
        this.allowDisplay = in.readByte() != 0;
        this.allowTransactionFrom = in.readByte() != 0;
        this.allowTransactionTo = in.readByte() != 0;
        this.availableBalance = in.readString();
        this.cif = in.readString();
        this.currencyCode = in.readString();
        this.islamic = in.readByte() != 0;
        this.mach = in.readByte() != 0;
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.serviceChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name when unparcelling. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SListAccountBean> CREATOR = new Parcelable.Creator<SListAccountBean>() {
        @Override
        public SListAccountBean createFromParcel(Parcel source) {
            return new SListAccountBean(source);
        }

        @Override
        public SListAccountBean[] newArray(int size) {
            return new SListAccountBean[size];
        }
    };
}
