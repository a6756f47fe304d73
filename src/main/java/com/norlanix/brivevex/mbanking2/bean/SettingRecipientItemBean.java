/*
 * List item for a saved-recipient screen that is either an "add" entry or a wrapper around one
 * SSetManRecBeneficiary. The text getters switch on the beneficiary's bene type to choose which
 * beneficiary fields to show. It can be passed between Android components as a Parcelable by
 * writing the isAdd flag and then the beneficiary as a Serializable.
 */
package com.norlanix.brivevex.mbanking2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SettingRecipientItemBean extends BaseBean implements Parcelable {
    private static final long serialVersionUID = -7498138936088361470L;

    /**
     * True only for items from newAddInstance; those hold a null beneficiary.
     */
    private boolean isAdd;
    private SSetManRecBeneficiary sSetManRecBeneficiary;

    /**
     * The add entry carries no beneficiary, so getType, the text getters and isFavFlag must not be
     * called on it.
     */
    public static SettingRecipientItemBean newAddInstance() {
        return new SettingRecipientItemBean(true, null);
    }

    /**
     * The beneficiary should be non-null, since every text getter dereferences it.
     */
    public static SettingRecipientItemBean newContentInstance(SSetManRecBeneficiary setManRecBeneficiary) {
        return new SettingRecipientItemBean(false, setManRecBeneficiary);
    }

    private SettingRecipientItemBean(boolean isAdd, SSetManRecBeneficiary sSetManRecBeneficiary) {
        this.isAdd = isAdd;
        this.sSetManRecBeneficiary = sSetManRecBeneficiary;
    }

    public SSetManRecBeneficiary getSetManRecBeneficiary() {
        return sSetManRecBeneficiary;
    }

    /**
     * Delegates to the beneficiary with no null check, so it is valid only for content items.
     */
    public SSetManRecBeneficiary.BeneType getType() {
        return sSetManRecBeneficiary.getBeneType();
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Only transfer types show the bank name; payment and purchase show an empty string.
     */
    public String getTopText() {
        switch (sSetManRecBeneficiary.getBeneType()) {
            case INTERNATIONAL_TRANSFER:
                return sSetManRecBeneficiary.getBankName();
            case TRANSFER:
                return sSetManRecBeneficiary.getBankName();
            case PAYMENT:
                return "";
            case PURCHASE:
                return "";
        }
        return "";
    }

    /**
     * Transfers show the nickname and billers show the nickname or biller name; a bene type
     * outside the four cases yields "DEF".
     */
    public String getMiddleText() {
        switch (sSetManRecBeneficiary.getBeneType()) {
            case INTERNATIONAL_TRANSFER:
                return sSetManRecBeneficiary.getNickName();
            case TRANSFER:
                return sSetManRecBeneficiary.getNickName();
            case PAYMENT:
                return sSetManRecBeneficiary.getNickNameBillerName();
            case PURCHASE:
                return sSetManRecBeneficiary.getNickNameBillerName();
        }
        return "DEF";
    }

    /**
     * Transfers format the account number as a saving account whatever its real type, then add the
     * currency, so a currency of USD ends the text with " (USD)"; billers show the biller name
     * then the customer id, giving "ABC (123)" for name ABC and id 123.
     */
    public String getBottomText() {
        switch (sSetManRecBeneficiary.getBeneType()) {
            case INTERNATIONAL_TRANSFER:
                return Formatter.Account.format(sSetManRecBeneficiary.getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT) + " (" + sSetManRecBeneficiary.getBeneAccountCcy() + ")";
            case TRANSFER:
                return Formatter.Account.format(sSetManRecBeneficiary.getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT) + " (" + sSetManRecBeneficiary.getBeneAccountCcy() + ")";
            case PAYMENT:
                return sSetManRecBeneficiary.getBillerName() + " (" + sSetManRecBeneficiary.getBillerCustId() + ")";
            case PURCHASE:
                return sSetManRecBeneficiary.getBillerName() + " (" + sSetManRecBeneficiary.getBillerCustId() + ")";
        }
        return "";
    }

    /**
     * International transfers are never shown as favourite, whatever the beneficiary's flag says.
     */
    public boolean isFavFlag() {
        switch (sSetManRecBeneficiary.getBeneType()) {
            case INTERNATIONAL_TRANSFER:

                return false;
            case TRANSFER:
                return sSetManRecBeneficiary.isFavFlag();
            case PAYMENT:
                return sSetManRecBeneficiary.isFavFlag();
            case PURCHASE:
                return sSetManRecBeneficiary.isFavFlag();
        }
        return false;
    }

    /**
     * Turns a null middle text into an empty string so filtering never gets null; getMiddleText
     * runs twice here.
     */
    public String getFilterText() {
        return TextUtils.isEmpty(getMiddleText()) ? "" : getMiddleText();
    }


    /**
     * Leaves isAdd false and the beneficiary null.
     */
    public SettingRecipientItemBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isAdd is written first, then the beneficiary.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        // The add item writes a null here, and readSerializable gives null back.
        dest.writeSerializable(this.sSetManRecBeneficiary);
    }

    protected SettingRecipientItemBean(Parcel in) {
        // This read must match writeToParcel: a byte for isAdd, then a Serializable.
        this.isAdd = in.readByte() != 0;
        this.sSetManRecBeneficiary = (SSetManRecBeneficiary) in.readSerializable();
    }

    /**
     * Android uses this to rebuild items from a Parcel, and each item goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SettingRecipientItemBean> CREATOR = new Parcelable.Creator<SettingRecipientItemBean>() {
        @Override
        public SettingRecipientItemBean createFromParcel(Parcel source) {
            return new SettingRecipientItemBean(source);
        }

        @Override
        public SettingRecipientItemBean[] newArray(int size) {
            return new SettingRecipientItemBean[size];
        }
    };
}
