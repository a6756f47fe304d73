/*
 * Holds one forex-transfer recipient or own account (bank, account number, currency, service
 * group, favourite and group data) and carries it between Android components as a Parcelable. Only
 * sequenceId and the favourite value have setters, so the other fields are filled by the parcel
 * constructor or by reflective deserialization, such as the XStream lists in
 * SForexTransferSaveRecipientList. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order. The favourite state comes in two forms: the primitive isFavFlag from the
 * source data, and a nullable override that getFavourite fills in lazily.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SForexTransferBeneAccBean extends SoapBaseWithParcelable {

	private static final long serialVersionUID = 9197831859526578897L;

	private String allowDisplay;
	/**
	 * The spelling stands as is: XStream by default matches element names to field names, so
	 * renaming a field changes which element fills it unless an alias is configured.
	 */
	private String allowTansactionFrom;
	private String allowTransactionTo;
	private String bankName;
	private String islamic;
	private String mach;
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
	 * Favourite value as received; it stays unchanged when the user toggles the favourite, because
	 * toggling only writes isFavourite.
	 */
	private boolean isFavFlag;

	private String citizenFlag;
	private String residentFlag;
	private int sequenceId;

	private int groupNumber;
	private String groupType;
	/**
	 * Null means no override has been made yet, and getFavourite then falls back to isFavFlag; a
	 * non-null value always wins over isFavFlag.
	 */
	private Boolean isFavourite;

	/**
	 * Set only by the public constructor or the parcel, with no setter, so it is fixed for the
	 * life of the object.
	 */
	private boolean isCreate;

	/**
	 * Only isCreate is given here; every other field starts as null, false or 0 until a setter or
	 * deserialization fills it.
	 */
	public SForexTransferBeneAccBean(boolean isCreate) {
		this.isCreate = isCreate;
	}

	public boolean isCreate() {
		return isCreate;
	}

	public String getAllowDisplay() {
		return allowDisplay;
	}

	public String getAllowTansactionFrom() {
		return allowTansactionFrom;
	}

	public String getAllowTransactionTo() {
		return allowTransactionTo;
	}

	public String getBankName() {
		return bankName;
	}

	public String getIslamic() {
		return islamic;
	}

	public String getMach() {
		return mach;
	}

	public boolean isServiceChargePayer() {
		return serviceChargePayer;
	}

	public boolean isShareLimit() {
		return shareLimit;
	}

	public String getAcctBranchCode() {
		return acctBranchCode;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBeneAccountCcy() {
		return beneAccountCcy;
	}

	public String getBeneAccountNo() {
		return beneAccountNo;
	}

	public String getBeneAccountType() {
		return beneAccountType;
	}

	public String getBeneMcBit() {
		return beneMcBit;
	}

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getEmail() {
		return email;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTransferServiceGrp() {
		return transferServiceGrp;
	}

	public String getTransferServiceGrpDesc() {
		return transferServiceGrpDesc;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getVersion() {
		return version;
	}

	public int getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(int sequenceId) {
		this.sequenceId = sequenceId;
	}

	public int getGroupNumber() {
		return groupNumber;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getProductName() {
		return productName;
	}

	public boolean isFavFlag() {
		return isFavFlag;
	}

	/**
	 * Copies isFavFlag into isFavourite on first read and keeps it. Example: isFavFlag true and no
	 * setFavourite call gives true; after setFavourite(false) it gives false although isFavFlag is
	 * still true.
	 */
	public Boolean getFavourite() {
		if( isFavourite == null )
			isFavourite = isFavFlag;
		return isFavourite;
	}

	public void setFavourite(boolean favourite) {
		isFavourite = favourite;
	}

	public String getCitizenFlag() {
		return citizenFlag;
	}

	public String getResidentFlag() {
		return residentFlag;
	}

	@Override
	public int describeContents() {
		// Zero because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		// writeValue writes a type tag before the value, so a null isFavourite survives the round
		// trip and comes back as null.
		dest.writeValue(this.isFavourite);
		dest.writeInt(this.sequenceId);
		dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads fields in the same order writeToParcel wrote them, ending with isCreate.
	 */
	protected SForexTransferBeneAccBean(Parcel in) {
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
		// readValue returns null when null was written, which keeps the lazy fallback in
		// getFavourite working after unparcelling.
		this.isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.sequenceId = in.readInt();
		this.isCreate = in.readByte() != 0;
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<SForexTransferBeneAccBean> CREATOR = new Parcelable.Creator<SForexTransferBeneAccBean>() {
		@Override
		public SForexTransferBeneAccBean createFromParcel(Parcel source) {
			return new SForexTransferBeneAccBean(source);
		}

		@Override
		public SForexTransferBeneAccBean[] newArray(int size) {
			return new SForexTransferBeneAccBean[size];
		}
	};
}
