/*
 * Holds one transfer beneficiary's data: destination bank and account, owner names, contact,
 * service group, residency flags and favourite state. Most fields have getters only; sequenceId
 * and the favourite state can be changed. The favourite value is taken from isFavFlag on first
 * read and then kept separately, so a later setFavourite leaves isFavFlag as it was. The object
 * travels between Android components as a Parcelable, and writeToParcel and the Parcel constructor
 * use one fixed field order that ends with isCreate.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class STransferBeneAccBean extends SoapBaseWithParcelable
{
    private static final long serialVersionUID = 7240089121442666573L;

    /**
     * Set only by the public constructor or restored from a Parcel; it has no setter.
     */
    private boolean isCreate;

    private String allowDisplay;

    /**
     * Several flags here, such as allowTansactionFrom, islamic and mach, are kept as strings
     * rather than booleans and are parcelled with writeString.
     */
    private String allowTansactionFrom;

    private String allowTransactionTo;

    private String bankName;

    private String islamic;

    private String mach;

    /**
     * serviceChargePayer and shareLimit are real booleans and go into the parcel as one byte each.
     */
    private boolean serviceChargePayer;

    private boolean shareLimit;

    private String acctBranchCode;

    private String bankId;

    private String beneAccountCcy;

    private String beneAccountNo;

    private String beneAccountType;

    private String beneMcBit;

    private String beneficiaryId;

    private String beneficiaryName;

    private String email;

    private String nickName;

    private String transferServiceGrp;

    private String transferServiceGrpDesc;

    private String updateDate;

    private String version;

    private String productName;

    /**
     * Favourite value as received; getFavourite copies it into isFavourite on the first read.
     */
    private boolean isFavFlag;

    private String citizenFlag;

    private String residentFlag;

    private int groupNumber;

    private String groupType;

    /**
     * Boxed so that null can mean not yet decided; while it is null, getFavourite falls back to
     * isFavFlag.
     */
    private Boolean isFavourite;

    private int sequenceId;

    /**
     * The only public constructor requires the create flag; the class has no no-argument
     * constructor.
     */
    public STransferBeneAccBean (boolean isCreate)
    {
        this.isCreate = isCreate;
    }

    public boolean isCreate ()
    {
        return isCreate;
    }

    public String getAllowDisplay ()
    {
        return allowDisplay;
    }

    public String getAllowTansactionFrom ()
    {
        return allowTansactionFrom;
    }

    public String getAllowTransactionTo ()
    {
        return allowTransactionTo;
    }

    public String getBankName ()
    {
        return bankName;
    }

    public String getIslamic ()
    {
        return islamic;
    }

    public String getMach ()
    {
        return mach;
    }

    public boolean isServiceChargePayer ()
    {
        return serviceChargePayer;
    }

    public boolean isShareLimit ()
    {
        return shareLimit;
    }

    public String getAcctBranchCode ()
    {
        return acctBranchCode;
    }

    public String getBankId ()
    {
        return bankId;
    }

    public String getBeneAccountCcy ()
    {
        return beneAccountCcy;
    }

    public String getBeneAccountNo ()
    {
        return beneAccountNo;
    }

    public String getBeneAccountType ()
    {
        return beneAccountType;
    }

    public String getBeneMcBit ()
    {
        return beneMcBit;
    }

    public String getBeneficiaryId ()
    {
        return beneficiaryId;
    }

    public String getBeneficiaryName ()
    {
        return beneficiaryName;
    }

    public String getEmail ()
    {
        return email;
    }

    public String getNickName ()
    {
        return nickName;
    }

    public String getTransferServiceGrp ()
    {
        return transferServiceGrp;
    }

    public String getTransferServiceGrpDesc ()
    {
        return transferServiceGrpDesc;
    }

    public String getUpdateDate ()
    {
        return updateDate;
    }

    public String getVersion ()
    {
        return version;
    }

    /**
     * @return sequence id
     */
    public int getSequenceId ()
    {
        return this.sequenceId;
    }
    
    public void setSequenceId (int sequenceId)
    {
        this.sequenceId = sequenceId;
    }

    public int getGroupNumber ()
    {
        return groupNumber;
    }

    public String getGroupType ()
    {
        return groupType;
    }

    public String getProductName ()
    {
        return productName;
    }

    public boolean isFavFlag ()
    {
        return isFavFlag;
    }

    public Boolean getFavourite ()
    {
        // With isFavFlag true and isFavourite null, the first call stores and returns true; after
        // setFavourite(false) the call returns false while isFavFlag stays true.
        if (this.isFavourite == null)
        {
            this.isFavourite = this.isFavFlag;
        }

        return isFavourite;
    }

    public void setFavourite (boolean isFavourite)
    {
        // Overrides only the derived value; isFavFlag is left unchanged and is still written as
        // the favourite byte.
        this.isFavourite = isFavourite;
    }

    public String getCitizenFlag ()
    {
        return citizenFlag;
    }

    public String getResidentFlag ()
    {
        return residentFlag;
    }

    @Override
    public int describeContents ()
    {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        // Thirty-one values go out in a fixed order that the Parcel constructor mirrors; changing
        // the order, or a type on only one side, corrupts every later field when it is read back.
        dest.writeString(this.allowDisplay);
        dest.writeString(this.allowTansactionFrom);
        dest.writeString(this.allowTransactionTo);
        dest.writeString(this.bankName);
        dest.writeString(this.islamic);
        dest.writeString(this.mach);
        dest.writeByte(this.serviceChargePayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
        dest.writeString(this.acctBranchCode);
        dest.writeString(this.bankId);
        dest.writeString(this.beneAccountCcy);
        dest.writeString(this.beneAccountNo);
        dest.writeString(this.beneAccountType);
        dest.writeString(this.beneMcBit);
        dest.writeString(this.beneficiaryId);
        dest.writeString(this.beneficiaryName);
        dest.writeString(this.email);
        dest.writeString(this.nickName);
        dest.writeString(this.transferServiceGrp);
        dest.writeString(this.transferServiceGrpDesc);
        dest.writeString(this.updateDate);
        dest.writeString(this.version);
        dest.writeString(this.productName);
        dest.writeByte(this.isFavFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.citizenFlag);
        dest.writeString(this.residentFlag);
        dest.writeInt(this.groupNumber);
        dest.writeString(this.groupType);
        // writeValue tags the value with its type, so a null isFavourite survives the round trip
        // instead of turning into false.
        dest.writeValue(this.isFavourite);
        dest.writeInt(this.sequenceId);
        // isCreate goes last so that it is restored as well, since otherwise only the constructor
        // sets it.
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel read for read; CREATOR calls it.
     */
    protected STransferBeneAccBean (Parcel in)
    {
        this.allowDisplay = in.readString();
        this.allowTansactionFrom = in.readString();
        this.allowTransactionTo = in.readString();
        this.bankName = in.readString();
        this.islamic = in.readString();
        this.mach = in.readString();
        this.serviceChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
        this.acctBranchCode = in.readString();
        this.bankId = in.readString();
        this.beneAccountCcy = in.readString();
        this.beneAccountNo = in.readString();
        this.beneAccountType = in.readString();
        this.beneMcBit = in.readString();
        this.beneficiaryId = in.readString();
        this.beneficiaryName = in.readString();
        this.email = in.readString();
        this.nickName = in.readString();
        this.transferServiceGrp = in.readString();
        this.transferServiceGrpDesc = in.readString();
        this.updateDate = in.readString();
        this.version = in.readString();
        this.productName = in.readString();
        this.isFavFlag = in.readByte() != 0;
        this.citizenFlag = in.readString();
        this.residentFlag = in.readString();
        this.groupNumber = in.readInt();
        this.groupType = in.readString();
        // Returns null or the boxed Boolean written above, which keeps the not-yet-decided state.
        this.isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sequenceId = in.readInt();
        // Any non-zero byte reads back as true.
        this.isCreate = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild beans and arrays from a Parcel.
     */
    public static final Parcelable.Creator<STransferBeneAccBean> CREATOR = new Parcelable.Creator<STransferBeneAccBean>()
    {
        @Override
        public STransferBeneAccBean createFromParcel (Parcel source)
        {
            return new STransferBeneAccBean(source);
        }

        @Override
        public STransferBeneAccBean[] newArray (int size)
        {
            return new STransferBeneAccBean[size];
        }
    };
}
