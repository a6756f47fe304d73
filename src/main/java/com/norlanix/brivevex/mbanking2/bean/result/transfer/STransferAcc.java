/*
 * Holds one account's data for transfers: identity, balance, currency, branch, group, product and
 * several boolean flags. The getters for the account number and the balance return formatted text,
 * while getAccountNumberOriginal returns the raw number. Instances move between Android components
 * as Parcelables: writeToParcel and the Parcel constructor write and read the fields in one fixed
 * order, and CREATOR rebuilds them. Every field also has a setter, so the bean can be built or
 * changed in code as well as filled from a reply.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class STransferAcc extends SoapBaseWithParcelable
{
    private static final long serialVersionUID = 5034931262639766939L;

    /**
     * accountId and accountNumber are separate strings; only the number goes through the account
     * formatter.
     */
    private String accountId;

    private String accountNumber;

    private String accountType;

    private String allowDisplay;

    /**
     * These are transaction-direction flags; each is parcelled as a single byte, 1 for true and 0
     * for false.
     */
    private boolean allowTransactionFrom;

    private boolean allowTransactionTo;

    /**
     * Stored raw; getAvailableBalances formats it on each call, and no getter returns the
     * unformatted value.
     */
    private String availableBalances;

    private String cif;

    private String currencyCode;

    private String debitBranchCode;

    /**
     * Defaults to 0 when never set, and is parcelled with writeInt like sequenceId.
     */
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

    private int sequenceId;

    public String getAccountId ()
    {
        return accountId;
    }

    public void setAccountId (String accountId)
    {
        this.accountId = accountId;
    }

    /**
     * Return formatted account number
     *
     * @return account Number
     */
    public String getAccountNumber ()
    {
        // Always formats as a saving account, whatever accountType holds; use
        // getAccountNumberOriginal where the unformatted number is needed.
        return Formatter.Account.format(accountNumber, SAccountListing.AccountType.SAVING_ACCOUNT);
    }
    
    public String getAccountNumberOriginal ()
    {
        return accountNumber;
    }

    public void setAccountNumber (String accountNumber)
    {
        // Stores the value as given; formatting happens only when getAccountNumber is read.
        this.accountNumber = accountNumber;
    }

    public String getAccountType ()
    {
        return accountType;
    }

    public void setAccountType (String accountType)
    {
        this.accountType = accountType;
    }

    public String getAllowDisplay ()
    {
        return allowDisplay;
    }

    public void setAllowDisplay (String allowDisplay)
    {
        this.allowDisplay = allowDisplay;
    }

    public boolean isAllowTransactionFrom ()
    {
        return allowTransactionFrom;
    }

    public void setAllowTransactionFrom (boolean allowTransactionFrom)
    {
        this.allowTransactionFrom = allowTransactionFrom;
    }

    public boolean isAllowTransactionTo ()
    {
        return allowTransactionTo;
    }

    public void setAllowTransactionTo (boolean allowTransactionTo)
    {
        this.allowTransactionTo = allowTransactionTo;
    }

    public String getAvailableBalances ()
    {
        // Formats the stored balance text on every call, so the result reflects the latest
        // setAvailableBalances value.
        return SHFormatter.Amount.format(availableBalances);
    }

    public void setAvailableBalances (String availableBalances)
    {
        this.availableBalances = availableBalances;
    }

    public String getCif ()
    {
        return cif;
    }

    public void setCif (String cif)
    {
        this.cif = cif;
    }

    public String getCurrencyCode ()
    {
        return currencyCode;
    }

    public void setCurrencyCode (String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public String getDebitBranchCode ()
    {
        return debitBranchCode;
    }

    public void setDebitBranchCode (String debitBranchCode)
    {
        this.debitBranchCode = debitBranchCode;
    }

    public int getGroupNumber ()
    {
        return groupNumber;
    }

    public void setGroupNumber (int groupNumber)
    {
        this.groupNumber = groupNumber;
    }

    public String getGroupType ()
    {
        return groupType;
    }

    public void setGroupType (String groupType)
    {
        this.groupType = groupType;
    }

    public boolean islamic ()
    {
        return islamic;
    }

    public void setIslamic (boolean islamic)
    {
        this.islamic = islamic;
    }

    public String getLabelDebitAcc ()
    {
        return labelDebitAcc;
    }

    public void setLabelDebitAcc (String labelDebitAcc)
    {
        this.labelDebitAcc = labelDebitAcc;
    }

    public boolean isMach ()
    {
        return mach;
    }

    public void setMach (boolean mach)
    {
        this.mach = mach;
    }

    public String getMcBit ()
    {
        return mcBit;
    }

    public void setMcBit (String mcBit)
    {
        this.mcBit = mcBit;
    }

    public String getProductCode ()
    {
        return productCode;
    }

    public void setProductCode (String productCode)
    {
        this.productCode = productCode;
    }

    public String getProductName ()
    {
        return productName;
    }

    public void setProductName (String productName)
    {
        this.productName = productName;
    }

    public boolean isServerChargePayer ()
    {
        return serverChargePayer;
    }

    public void setServerChargePayer (boolean serverChargePayer)
    {
        this.serverChargePayer = serverChargePayer;
    }

    public boolean isShareLimit ()
    {
        return shareLimit;
    }

    public void setShareLimit (boolean shareLimit)
    {
        this.shareLimit = shareLimit;
    }

    public int getSequenceId ()
    {
        return sequenceId;
    }

    public void setSequenceId (int sequenceId)
    {
        this.sequenceId = sequenceId;
    }

    @Override
    public int describeContents ()
    {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        // The order here must match the Parcel constructor field for field across twenty-one
        // values: strings, ints, and booleans as bytes. Adding, removing or reordering a value on
        // only one side shifts every later read.
        dest.writeString(this.accountId);
        // Writes the raw field, not the getAccountNumber result, so the number is not formatted
        // twice after it is unparcelled.
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        dest.writeString(this.allowDisplay);
        // Booleans go out as one byte: true becomes 1 and false becomes 0.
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
        dest.writeByte(this.serverChargePayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sequenceId);
    }

    /**
     * Plain constructor for an empty bean; flags start false, numbers 0 and strings null.
     */
    public STransferAcc ()
    {
    }

    /**
     * Reads in exactly the order that writeToParcel wrote; CREATOR calls it.
     */
    protected STransferAcc (Parcel in)
    {
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.allowDisplay = in.readString();
        // Any non-zero byte reads back as true, so the 1 written for true restores true.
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

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<STransferAcc> CREATOR = new Parcelable.Creator<STransferAcc>()
    {
        @Override
        public STransferAcc createFromParcel (Parcel source)
        {
            return new STransferAcc(source);
        }

        @Override
        public STransferAcc[] newArray (int size)
        {
            // Returns an array of nulls, sized for the framework to fill.
            return new STransferAcc[size];
        }
    };
}
