/*
 * Describes one account from a response list and makes it Parcelable so it can be passed between
 * Android components. There are no setters: the only in-class assignments are in the Parcel
 * constructor, otherwise values come from deserialization, and the getters only read them.
 * writeToParcel and the Parcel constructor form a pair that must handle the fifteen fields in the
 * same order and with the same types, with each boolean carried as a single byte.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SOAObAccList extends SoapBaseWithParcelable
{
    private static final long serialVersionUID = -9036406042779785420L;

    private String accountId, accountNumber, accountUUID, availableBalance, currencyCode, groupType, productName;

    private boolean allowDisplay, allowTransactionFrom, allowTransactionTo, islamic, mach, serviceChargePayer, shareLimit;

    private int groupNumber;

    public SOAObAccList()
    {
    }

    public String getAccountId()
    {
        return accountId;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getAccountUUID()
    {
        return accountUUID;
    }

    public boolean isAllowDisplay()
    {
        return allowDisplay;
    }

    public boolean isAllowTransactionFrom()
    {
        return allowTransactionFrom;
    }

    public boolean isAllowTransactionTo()
    {
        return allowTransactionTo;
    }

    public String getAvailableBalance()
    {
        return availableBalance;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public int getGroupNumber()
    {
        return groupNumber;
    }

    public String getGroupType()
    {
        return groupType;
    }

    /**
     * Named islamic() rather than isIslamic(), so callers must use this exact name.
     */
    public boolean islamic()
    {
        return islamic;
    }

    public boolean isMach()
    {
        return mach;
    }

    public String getProductName()
    {
        return productName;
    }

    public boolean isServiceChargePayer()
    {
        return serviceChargePayer;
    }

    public boolean isShareLimit()
    {
        return shareLimit;
    }

    @Override
    public int describeContents()
    {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountUUID);
        // A boolean becomes one byte, 1 for true and 0 for false; for example allowDisplay true
        // writes 1 and reads back as true because any nonzero byte counts.
        dest.writeByte(this.allowDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionFrom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionTo ? (byte) 1 : (byte) 0);
        dest.writeString(this.availableBalance);
        dest.writeString(this.currencyCode);
        dest.writeInt(this.groupNumber);
        dest.writeString(this.groupType);
        dest.writeByte(this.islamic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mach ? (byte) 1 : (byte) 0);
        dest.writeString(this.productName);
        dest.writeByte(this.serviceChargePayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a parcel from writeToParcel
     * restores the same values; being protected, it is reached from other packages only through
     * CREATOR.
     */
    protected SOAObAccList(Parcel in)
    {
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountUUID = in.readString();
        this.allowDisplay = in.readByte() != 0;
        this.allowTransactionFrom = in.readByte() != 0;
        this.allowTransactionTo = in.readByte() != 0;
        this.availableBalance = in.readString();
        this.currencyCode = in.readString();
        this.groupNumber = in.readInt();
        this.groupType = in.readString();
        this.islamic = in.readByte() != 0;
        this.mach = in.readByte() != 0;
        this.productName = in.readString();
        this.serviceChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field when rebuilding the object from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SOAObAccList> CREATOR = new Parcelable.Creator<SOAObAccList>()
    {
        @Override
        public SOAObAccList createFromParcel(Parcel source)
        {
            return new SOAObAccList(source);
        }

        @Override
        public SOAObAccList[] newArray(int size)
        {
            return new SOAObAccList[size];
        }
    };
}
