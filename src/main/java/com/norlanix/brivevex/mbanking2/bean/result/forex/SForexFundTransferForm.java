/*
 * Holds a forex fund transfer form: the bought and sold amounts with their currencies, the debit
 * account details, a nested account, two cross-currency list objects, the selected account and a
 * terms flag. It passes these between Android components as a Parcelable. Getters and setters
 * store and return values as given, with no checks. writeToParcel flattens the fields into a
 * Parcel, and the protected Parcel constructor rebuilds them. A Parcel holds no field names, so
 * those two must stay in step. CREATOR is the hook Android uses to call that constructor.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * Class representing the forex fund transfer form.
 **/
public class SForexFundTransferForm extends SoapBaseWithParcelable {

    /**
     * Serial version UID.
     **/
    private static final long serialVersionUID = -519181983361104222L;

    /**
     * Amounts are kept as strings, so no number format, range or rounding is enforced here; each
     * amount pairs with the currency string declared after it.
     */
    private String buyingAmount;

    private String buyingAmountCcy;

    private String sellingAmount;

    private String sellingAmountCcy;

    /**
     * Nested objects travel with writeParcelable and readParcelable, so a null value is written as
     * null and read back as null rather than failing.
     */
    private SForexAccount account;

    private String debitAccountCcy;

    private String debitAccountMcBit;

    private String debitAccountNo;

    private String debitAccountType;

    private String debitBranchCode;

    private String debitProductCode;

    private SForexListInternalCrossCcy listInternalCrossCcy;

    private SForexListOwnAccountCrossCcy listOwnAccountCrossCcy;

    private String selectedAccount;

    /**
     * A primitive, so it is false until set; in a Parcel it is carried as a single byte.
     */
    private boolean termAndConditionFlag;

    public String getBuyingAmount() {
        return this.buyingAmount;
    }

    public void setBuyingAmount(final String buyingAmount) {
        this.buyingAmount = buyingAmount;
    }

    public String getBuyingAmountCcy() {
        return this.buyingAmountCcy;
    }

    public void setBuyingAmountCcy(final String buyingAmountCcy) {
        this.buyingAmountCcy = buyingAmountCcy;
    }

    public String getSellingAmount() {
        return this.sellingAmount;
    }

    public void setSellingAmount(final String sellingAmount) {
        this.sellingAmount = sellingAmount;
    }

    public String getSellingAmountCcy() {
        return this.sellingAmountCcy;
    }

    public void setSellingAmountCcy(final String sellingAmountCcy) {
        this.sellingAmountCcy = sellingAmountCcy;
    }

    public SForexAccount getAccount() {
        return this.account;
    }

    public void setAccount(final SForexAccount account) {
        this.account = account;
    }

    public String getDebitAccountCcy() {
        return this.debitAccountCcy;
    }

    public void setDebitAccountCcy(final String debitAccountCcy) {
        this.debitAccountCcy = debitAccountCcy;
    }

    public String getDebitAccountMcBit() {
        return this.debitAccountMcBit;
    }

    public void setDebitAccountMcBit(final String debitAccountMcBit) {
        this.debitAccountMcBit = debitAccountMcBit;
    }

    public String getDebitAccountNo() {
        return this.debitAccountNo;
    }

    public void setDebitAccountNo(final String debitAccountNo) {
        this.debitAccountNo = debitAccountNo;
    }

    public String getDebitAccountType() {
        return this.debitAccountType;
    }

    public void setDebitAccountType(final String debitAccountType) {
        this.debitAccountType = debitAccountType;
    }

    public String getDebitBranchCode() {
        return this.debitBranchCode;
    }

    public void setDebitBranchCode(final String debitBranchCode) {
        this.debitBranchCode = debitBranchCode;
    }

    public String getDebitProductCode() {
        return this.debitProductCode;
    }

    public void setDebitProductCode(final String debitProductCode) {
        this.debitProductCode = debitProductCode;
    }

    public SForexListInternalCrossCcy getListInternalCrossCcy() {
        return this.listInternalCrossCcy;
    }

    public void setListInternalCrossCcy(final SForexListInternalCrossCcy listInternalCrossCcy) {
        this.listInternalCrossCcy = listInternalCrossCcy;
    }

    public SForexListOwnAccountCrossCcy getListOwnAccountCrossCcy() {
        return this.listOwnAccountCrossCcy;
    }

    public void setListOwnAccountCrossCcy(
            final SForexListOwnAccountCrossCcy listOwnAccountCrossCcy
    ) {
        this.listOwnAccountCrossCcy = listOwnAccountCrossCcy;
    }

    public String getSelectedAccount() {
        return this.selectedAccount;
    }

    public void setSelectedAccount(final String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public boolean isTermAndConditionFlag() {
        return this.termAndConditionFlag;
    }

    public void setTermAndConditionFlag(final boolean termAndConditionFlag) {
        this.termAndConditionFlag = termAndConditionFlag;
    }

    /**
     * Returns zero, reporting no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nested account, the debit fields, both cross-currency lists, the selected account,
     * the terms flag and the buying and selling amounts and currencies, in this order. The Parcel
     * constructor must read them back in the same order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The flags are passed on to the nested object, and writeParcelable records its class name
        // ahead of its data so the reader can recreate the right type.
        dest.writeParcelable(this.account, flags);
        dest.writeString(this.debitAccountCcy);
        dest.writeString(this.debitAccountMcBit);
        dest.writeString(this.debitAccountNo);
        dest.writeString(this.debitAccountType);
        dest.writeString(this.debitBranchCode);
        dest.writeString(this.debitProductCode);
        dest.writeParcelable(this.listInternalCrossCcy, flags);
        dest.writeParcelable(this.listOwnAccountCrossCcy, flags);
        dest.writeString(this.selectedAccount);
        // Written as 1 for true and 0 for false because the constructor reads it with readByte;
        // writing any other size here would shift every read that follows.
        dest.writeByte(this.termAndConditionFlag ? (byte) 1 : (byte) 0);
        // The amounts are written last even though they are declared first, so moving them means
        // moving the matching reads in the constructor too.
        dest.writeString(this.buyingAmount);
        dest.writeString(this.buyingAmountCcy);
        dest.writeString(this.sellingAmount);
        dest.writeString(this.sellingAmountCcy);
    }

    /**
     * Constructor of the class.
     */
    public SForexFundTransferForm() {
    }

    /**
     * Parcelable constructor.
     * @param in Parcelable object
     */
    protected SForexFundTransferForm(Parcel in) {
        // readParcelable needs a class loader to find the nested class by the name stored in the
        // Parcel; the nested class's own loader is used for that lookup.
        this.account = in.readParcelable(SForexAccount.class.getClassLoader());
        this.debitAccountCcy = in.readString();
        this.debitAccountMcBit = in.readString();
        this.debitAccountNo = in.readString();
        this.debitAccountType = in.readString();
        this.debitBranchCode = in.readString();
        this.debitProductCode = in.readString();
        this.listInternalCrossCcy = in.readParcelable(SForexListInternalCrossCcy.class.getClassLoader());
        this.listOwnAccountCrossCcy = in.readParcelable(SForexListOwnAccountCrossCcy.class.getClassLoader());
        this.selectedAccount = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true restores true and the 0
        // restores false.
        this.termAndConditionFlag = in.readByte() != 0;
        // The amounts are read after the terms flag, matching where writeToParcel put them rather
        // than their declaration order.
        this.buyingAmount = in.readString();
        this.buyingAmountCcy = in.readString();
        this.sellingAmount = in.readString();
        this.sellingAmountCcy = in.readString();
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<SForexFundTransferForm> CREATOR = new Parcelable.Creator<SForexFundTransferForm>() {
        @Override
        public SForexFundTransferForm createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all field reading stays in one place next
            // to the order it must match.
            return new SForexFundTransferForm(source);
        }

        @Override
        public SForexFundTransferForm[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, as Java sets for
            // new object arrays.
            return new SForexFundTransferForm[size];
        }
    };
}
