/*
 * Describes one account a user can pick: its identity, balance, currency and product, plus a set
 * of boolean permissions and traits. It can be passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor are a pair that must list the same fields in
 * the same order with the same types, because a Parcel holds values by position only. CREATOR is
 * how Android rebuilds instances from a Parcel, and it simply calls that constructor.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STakaListAccount extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -616658776274610829L;
    private String accountBranch;
    private String accountId;
    private String accountNumber;
    private String accountType;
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

    /**
     * Leaves every String null and every boolean false.
     */
    public STakaListAccount() {

    }


    /**
     * Sets all seventeen fields, in the same order in which they are written to a Parcel.
     */
    public STakaListAccount(String accountBranch, String accountId, String accountNumber,
            String accountType, boolean allowDisplay, boolean allowTransactionFrom,
            boolean allowTransactionTo, String availableBalance, String cif, String currencyCode,
            boolean islamic, boolean mach, String mcBit, String productCode, String productName,
            boolean serviceChargePayer, boolean shareLimit) {
        this.accountBranch = accountBranch;
        this.accountId = accountId;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.allowDisplay = allowDisplay;
        this.allowTransactionFrom = allowTransactionFrom;
        this.allowTransactionTo = allowTransactionTo;
        this.availableBalance = availableBalance;
        this.cif = cif;
        this.currencyCode = currencyCode;
        this.islamic = islamic;
        this.mach = mach;
        this.mcBit = mcBit;
        this.productCode = productCode;
        this.productName = productName;
        this.serviceChargePayer = serviceChargePayer;
        this.shareLimit = shareLimit;
    }

    /**
     * Sets only the eight fields that STakaDebitAccountDetails also has. cif and productCode stay
     * null and all seven booleans stay false, so an account built this way reports no display or
     * transaction permission.
     */
    public STakaListAccount(String accountBranch, String accountId, String accountNumber,
            String accountType, String availableBalance, String currencyCode, String mcBit,
            String productName) {
        this.accountBranch = accountBranch;
        this.accountId = accountId;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.availableBalance = availableBalance;
        this.currencyCode = currencyCode;
        this.mcBit = mcBit;
        this.productName = productName;
    }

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

    public boolean isIslamic() {
        return islamic;
    }

    public boolean isMach() {
        return mach;
    }

    /**
     * Returns the stored text as is; isMcBit() below gives its boolean reading.
     */
    public String getMcBit() {
        return mcBit;
    }

    public boolean isMcBit() {
        // Null, "" or "N" in any case give false; any other text, such as "Y" or "1", gives true.
        return !TextUtils.isEmpty(mcBit) && !mcBit.equalsIgnoreCase("N");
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
        // Zero declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountBranch);
        dest.writeString(accountId);
        dest.writeString(accountNumber);
        dest.writeString(accountType);
        // Booleans are written as ints, 1 for true and 0 for false, because the constructor that
        // reads them back compares each one with 1.
        dest.writeInt(allowDisplay ? 1 : 0);
        dest.writeInt(allowTransactionFrom ? 1 : 0);
        dest.writeInt(allowTransactionTo ? 1 : 0);
        dest.writeString(availableBalance);
        dest.writeString(cif);
        dest.writeString(currencyCode);
        dest.writeInt(islamic ? 1 : 0);
        dest.writeInt(mach ? 1 : 0);
        dest.writeString(mcBit);
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeInt(serviceChargePayer ? 1 : 0);
        dest.writeInt(shareLimit ? 1 : 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping, adding or removing
     * a field on only one side shifts every later value onto the wrong field.
     */
    protected STakaListAccount(Parcel in) {
        accountBranch = in.readString();
        accountId = in.readString();
        accountNumber = in.readString();
        accountType = in.readString();
        // Any int other than 1 reads as false, so the 0 written for false round-trips correctly.
        allowDisplay = in.readInt() == 1;
        allowTransactionFrom = in.readInt() == 1;
        allowTransactionTo = in.readInt() == 1;
        availableBalance = in.readString();
        cif = in.readString();
        currencyCode = in.readString();
        islamic = in.readInt() == 1;
        mach = in.readInt() == 1;
        mcBit = in.readString();
        productCode = in.readString();
        productName = in.readString();
        serviceChargePayer = in.readInt() == 1;
        shareLimit = in.readInt() == 1;
    }

    public static final Parcelable.Creator<STakaListAccount> CREATOR = new Parcelable.Creator<STakaListAccount>() {
        @Override
        public STakaListAccount createFromParcel(Parcel in) {
            return new STakaListAccount(in);
        }

        @Override
        public STakaListAccount[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable array handling
            // expects.
            return new STakaListAccount[size];
        }
    };
}
