/*
 * Holds a transfer beneficiary: bank and location fields, the beneficiary's account and identity,
 * sender details, payment purpose and flags, all parcelable for passing between Android
 * components. Fields are read through getters, and only isCreate can be set from outside, through
 * a constructor. negateCurrency is derived lazily: getNegateCurrency computes it from
 * beneAccountCcy and stores it, writeToParcel copies whatever is stored at that moment, and the
 * Parcel constructor restores it. The write order and the read order must stay identical for every
 * string and all three flag bytes.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STTListBeneficiaryTT extends SoapBaseWithParcelable {

    private static final long serialVersionUID = 1746151282413591953L;
    private String address1, bankId, bankName, cityCode, cityId, cityName, countryCode, countryName, beneAccountNo,
            beneAccountCcy, beneAddrs1, beneAffiliationStatus, beneCategory, beneCountryRes, beneficiaryId,
            beneficiaryName, residentStatus, cif, email, maintenanceFlag, nickName, phoneNumber, transferServiceGrp,
            transferServiceGrpDesc, updateDate, version, paymentPurpose, senderName, remitCategory, remitCountryRes,
            senderAddrs1;
    /**
     * isCreate is set by the one-argument constructor; both flags travel through the parcel as
     * single bytes.
     */
    private boolean isFavFlag, isCreate;
    /**
     * Boxed so that null can mean "not computed yet". It stays null until getNegateCurrency runs
     * or the object is rebuilt from a parcel.
     */
    private Boolean negateCurrency;

    /**
     * Sets only isCreate and leaves every string null. Calling getNegateCurrency on such an
     * instance throws NullPointerException until beneAccountCcy is filled.
     */
    public STTListBeneficiaryTT(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public String getAddress1() {
        return address1;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public String getBeneAccountCcy() {
        return beneAccountCcy;
    }

    /**
     * Recomputes the value on each call and overwrites the stored field, so this getter has a side
     * effect. For example, "USD" gives contains("IDR") false, so the method returns true, while
     * "IDR" returns false. It uses contains rather than equals, so any code with IDR inside it
     * also returns false, and a null beneAccountCcy throws NullPointerException.
     */
    public Boolean getNegateCurrency() {
        negateCurrency = !beneAccountCcy.contains("IDR");
        return negateCurrency;
    }

    public String getBeneAddrs1() {
        return beneAddrs1;
    }

    public String getBeneAffiliationStatus() {
        return beneAffiliationStatus;
    }

    public String getBeneCategory() {
        return beneCategory;
    }

    public String getBeneCountryRes() {
        return beneCountryRes;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getResidentStatus() {
        return residentStatus;
    }

    public String getCif() {
        return cif;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

    public String getMaintenanceFlag() {
        return maintenanceFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public boolean isCreate() {
        return isCreate;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getRemitCategory() {
        return remitCategory;
    }

    public String getRemitCountryRes() {
        return remitCountryRes;
    }

    public String getSenderAddrs1() {
        return senderAddrs1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address1);
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.beneAccountNo);
        dest.writeString(this.beneAccountCcy);
        // negateCurrency stays null until getNegateCurrency() is called
        dest.writeByte(this.negateCurrency != null && this.negateCurrency ? (byte) 1 : (byte) 0);
        dest.writeString(this.beneAddrs1);
        dest.writeString(this.beneAffiliationStatus);
        dest.writeString(this.beneCategory);
        dest.writeString(this.beneCountryRes);
        dest.writeString(this.beneficiaryId);
        dest.writeString(this.beneficiaryName);
        dest.writeString(this.residentStatus);
        dest.writeString(this.cif);
        dest.writeString(this.email);
        dest.writeByte(this.isFavFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.maintenanceFlag);
        dest.writeString(this.nickName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.transferServiceGrp);
        dest.writeString(this.transferServiceGrpDesc);
        dest.writeString(this.updateDate);
        dest.writeString(this.version);
        dest.writeString(this.paymentPurpose);
        dest.writeString(this.senderName);
        dest.writeString(this.remitCategory);
        dest.writeString(this.remitCountryRes);
        dest.writeString(this.senderAddrs1);
        // isCreate is the last value written and must stay the last value read at the end of the
        // Parcel constructor.
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves isCreate and isFavFlag false, negateCurrency null and every string null.
     */
    public STTListBeneficiaryTT() {
    }

    protected STTListBeneficiaryTT(Parcel in) {
        this.address1 = in.readString();
        this.bankId = in.readString();
        this.bankName = in.readString();
        this.cityCode = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.beneAccountNo = in.readString();
        this.beneAccountCcy = in.readString();
        // Restores the flag as a non-null Boolean. If it was never computed before writing, it
        // comes back as false rather than null, and the next getNegateCurrency call replaces it
        // anyway.
        this.negateCurrency = in.readByte() != 0;
        this.beneAddrs1 = in.readString();
        this.beneAffiliationStatus = in.readString();
        this.beneCategory = in.readString();
        this.beneCountryRes = in.readString();
        this.beneficiaryId = in.readString();
        this.beneficiaryName = in.readString();
        this.residentStatus = in.readString();
        this.cif = in.readString();
        this.email = in.readString();
        this.isFavFlag = in.readByte() != 0;
        this.maintenanceFlag = in.readString();
        this.nickName = in.readString();
        this.phoneNumber = in.readString();
        this.transferServiceGrp = in.readString();
        this.transferServiceGrpDesc = in.readString();
        this.updateDate = in.readString();
        this.version = in.readString();
        this.paymentPurpose = in.readString();
        this.senderName = in.readString();
        this.remitCategory = in.readString();
        this.remitCountryRes = in.readString();
        this.senderAddrs1 = in.readString();
        this.isCreate = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<STTListBeneficiaryTT> CREATOR = new Parcelable.Creator<STTListBeneficiaryTT>() {
        @Override
        public STTListBeneficiaryTT createFromParcel(Parcel source) {
            return new STTListBeneficiaryTT(source);
        }

        @Override
        public STTListBeneficiaryTT[] newArray(int size) {
            return new STTListBeneficiaryTT[size];
        }
    };
}
