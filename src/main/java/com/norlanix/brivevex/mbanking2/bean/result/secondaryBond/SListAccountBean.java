/*
 * Describes one account with its identifiers, type, balance, currency and product, plus seven
 * flags such as display and transaction permissions. The class is Parcelable. writeToParcel
 * interleaves the string fields and one-byte flags in a fixed order, and the Parcel constructor
 * reads them back in exactly that order. CREATOR is the hook Android uses to rebuild an instance.
 * Any change to the fields must be made in both methods at the same position, or every later value
 * is read into the wrong field.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SListAccountBean extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -1606825090152939328L;

    private String currencyCode;
    private String accountId;
    private String accountNumber;
    private String accountType;
    /**
     * The primitive flags default to false when the bean is filled without them, so an absent flag
     * cannot be told apart from an explicit false.
     */
    private boolean allowDisplay;
    private boolean allowTransactionFrom;
    private boolean allowTransactionTo;
    private String availableBalance;
    private boolean islamic;
    private boolean mach;
    private String mcBit;
    private String productCode;
    private String productName;
    private boolean serviceChargePayer;
    private boolean shareLimit;

    public String getCurrencyCode() {
        return currencyCode;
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

    public boolean isIslamic() {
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
        // Returns 0 because only strings and bytes are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currencyCode);
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        // Each flag is stored as a single byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        dest.writeByte(this.allowDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionFrom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionTo ? (byte) 1 : (byte) 0);
        dest.writeString(this.availableBalance);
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
     * Reads in the exact interleaved order of writeToParcel: four strings, three flag bytes, one
     * string, two flag bytes, three strings, then two flag bytes. Reading a string where a byte
     * was written, or the reverse, misaligns every field after it.
     */
    protected SListAccountBean(Parcel in) {
        this.currencyCode = in.readString();
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.allowDisplay = in.readByte() != 0;
        this.allowTransactionFrom = in.readByte() != 0;
        this.allowTransactionTo = in.readByte() != 0;
        this.availableBalance = in.readString();
        this.islamic = in.readByte() != 0;
        this.mach = in.readByte() != 0;
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.serviceChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray returns an
     * array of nulls of the given size.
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
