/*
 * Holds one account for QRIS payment with product, number, currency, branch, grouping, card and
 * balance details and a QR image string, and can pass between Android components as a Parcelable.
 * Unlike the qrPayment beans it extends SoapBaseBean and implements Parcelable directly.
 * writeToParcel and the private Parcel constructor handle eighteen values in one fixed order, and
 * CREATOR is the only way from outside the class to build an instance from a parcel.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrisPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SQRAccount extends SoapBaseBean implements Parcelable {

    private static final long serialVersionUID = -6082223987693875417L;
    private String productCode;
    private String productName;
    private String accountNumber;
    private String currencyCode;
    private String cif;
    private String accountId;
    private String accountType;
    private String debitBranchCode;
    /**
     * Primitive int, so it is 0 when never set, and it is parceled with writeInt rather than as a
     * string.
     */
    private int groupNumber;
    private String groupType;
    private String mcBit;
    /**
     * Travels through the parcel as a single byte, like isDefaultAccount, because writeToParcel
     * encodes both booleans with writeByte.
     */
    private boolean isIslamic;
    private String cpan;
    private String cpanType;
    private boolean isDefaultAccount;
    private String accountUUID;
    private String availableBalance;
    private String qrImage;


    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCif() {
        return cif;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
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

    public String getMcBit() {
        return mcBit;
    }

    public boolean isIslamic() {
        return isIslamic;
    }

    public String getCpan() {
        return cpan;
    }

    public String getCpanType() {
        return cpanType;
    }

    public boolean isDefaultAccount() {
        return isDefaultAccount;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getQrImage() {
        return qrImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values in the order the Parcel constructor reads them, with booleans as byte 1 for
     * true and 0 for false; dropping only the writeString for groupType would make groupType
     * receive mcBit's value and shift every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.accountNumber);
        dest.writeString(this.currencyCode);
        dest.writeString(this.cif);
        dest.writeString(this.accountId);
        dest.writeString(this.accountType);
        dest.writeString(this.debitBranchCode);
        dest.writeInt(this.groupNumber);
        dest.writeString(this.groupType);
        dest.writeString(this.mcBit);
        dest.writeByte(this.isIslamic ? (byte) 1 : (byte) 0);
        dest.writeString(this.cpan);
        dest.writeString(this.cpanType);
        dest.writeByte(this.isDefaultAccount ? (byte) 1 : (byte) 0);
        dest.writeString(this.accountUUID);
        dest.writeString(this.availableBalance);
        dest.writeString(this.qrImage);
    }

    /**
     * Private, so instances come from a parcel only through CREATOR; any nonzero byte reads back
     * as true, so 1 gives true and 0 gives false.
     */
    private SQRAccount(Parcel in) {
        this.productCode = in.readString();
        this.productName = in.readString();
        this.accountNumber = in.readString();
        this.currencyCode = in.readString();
        this.cif = in.readString();
        this.accountId = in.readString();
        this.accountType = in.readString();
        this.debitBranchCode = in.readString();
        this.groupNumber = in.readInt();
        this.groupType = in.readString();
        this.mcBit = in.readString();
        this.isIslamic = in.readByte() != 0;
        this.cpan = in.readString();
        this.cpanType = in.readString();
        this.isDefaultAccount = in.readByte() != 0;
        this.accountUUID = in.readString();
        this.availableBalance = in.readString();
        this.qrImage = in.readString();
    }

    /**
     * Android finds this static field by name to unmarshal SQRAccount; newArray returns an array
     * with every slot null.
     */
    public static final Creator<SQRAccount> CREATOR = new Creator<SQRAccount>() {
        @Override
        public SQRAccount createFromParcel(Parcel source) {
            return new SQRAccount(source);
        }

        @Override
        public SQRAccount[] newArray(int size) {
            return new SQRAccount[size];
        }
    };
}
