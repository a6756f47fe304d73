/*
 * Holds sixteen plain string fields (an OTP response, addresses, beneficiary account and bank
 * details, a remark) and seven MapPojo fields holding coded choices, and lets the whole set travel
 * inside an Android Parcel. writeToParcel flattens the fields in a fixed sequence. The protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * lists form a single contract that must change together. Getters and setters are plain field
 * access with no checks, so any field may be null, and a null survives the round trip unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SSetManBeneSaveBeneBean extends SoapBaseWithParcelable {
    /**
     * Fixes the Java serialization version, so serialized instances keep matching this class only
     * while this value stays the same.
     */
    private static final long serialVersionUID = 8499627403964590135L;

    /**
     * Plain text values with no validation or defaults; each is null until its setter runs or the
     * Parcel constructor fills it.
     */
    private String responseOTP, senderAddress, yourAddress, beneAccountName, beneNickName, beneAccountNo, beneAccountCcy
            , beneAddress, beneBankCountryCode, beneBankCountryName, beneBankCityId, beneBankCityName, beneBankId
            , beneBankName, beneBankAddress, remark;
    /**
     * Coded values are kept as MapPojo objects and written with writeParcelable, which requires
     * MapPojo to implement Parcelable; a null reference is written as null and read back as null.
     */
    private MapPojo affiliationStatus, beneCategory, beneCountryOfResidency, beneResidentStatus, purposeCode
            , remitterCategory, remitterCountry;

    public String getResponseOTP() {
        return responseOTP;
    }

    public void setResponseOTP(String responseOTP) {
        this.responseOTP = responseOTP;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getYourAddress() {
        return yourAddress;
    }

    public void setYourAddress(String yourAddress) {
        this.yourAddress = yourAddress;
    }

    public String getBeneAccountName() {
        return beneAccountName;
    }

    public void setBeneAccountName(String beneAccountName) {
        this.beneAccountName = beneAccountName;
    }

    public String getBeneNickName() {
        return beneNickName;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public void setBeneAccountNo(String beneAccountNo) {
        this.beneAccountNo = beneAccountNo;
    }

    public String getBeneAccountCcy() {
        return beneAccountCcy;
    }

    public void setBeneAccountCcy(String beneAccountCcy) {
        this.beneAccountCcy = beneAccountCcy;
    }

    public String getBeneAddress() {
        return beneAddress;
    }

    public void setBeneAddress(String beneAddress) {
        this.beneAddress = beneAddress;
    }

    public String getBeneBankCountryCode() {
        return beneBankCountryCode;
    }

    public void setBeneBankCountryCode(String beneBankCountryCode) {
        this.beneBankCountryCode = beneBankCountryCode;
    }

    public String getBeneBankCountryName() {
        return beneBankCountryName;
    }

    public void setBeneBankCountryName(String beneBankCountryName) {
        this.beneBankCountryName = beneBankCountryName;
    }

    public String getBeneBankCityId() {
        return beneBankCityId;
    }

    public void setBeneBankCityId(String beneBankCityId) {
        this.beneBankCityId = beneBankCityId;
    }

    public String getBeneBankCityName() {
        return beneBankCityName;
    }

    public void setBeneBankCityName(String beneBankCityName) {
        this.beneBankCityName = beneBankCityName;
    }

    public String getBeneBankId() {
        return beneBankId;
    }

    public void setBeneBankId(String beneBankId) {
        this.beneBankId = beneBankId;
    }

    public String getBeneBankName() {
        return beneBankName;
    }

    public void setBeneBankName(String beneBankName) {
        this.beneBankName = beneBankName;
    }

    public String getBeneBankAddress() {
        return beneBankAddress;
    }

    public void setBeneBankAddress(String beneBankAddress) {
        this.beneBankAddress = beneBankAddress;
    }

    public MapPojo getAffiliationStatus() {
        return affiliationStatus;
    }

    public void setAffiliationStatus(MapPojo affiliationStatus) {
        this.affiliationStatus = affiliationStatus;
    }

    public MapPojo getBeneCategory() {
        return beneCategory;
    }

    public void setBeneCategory(MapPojo beneCategory) {
        this.beneCategory = beneCategory;
    }

    public MapPojo getBeneCountryOfResidency() {
        return beneCountryOfResidency;
    }

    public void setBeneCountryOfResidency(MapPojo beneCountryOfResidency) {
        this.beneCountryOfResidency = beneCountryOfResidency;
    }

    public MapPojo getBeneResidentStatus() {
        return beneResidentStatus;
    }

    public void setBeneResidentStatus(MapPojo beneResidentStatus) {
        this.beneResidentStatus = beneResidentStatus;
    }

    public MapPojo getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(MapPojo purposeCode) {
        this.purposeCode = purposeCode;
    }

    public MapPojo getRemitterCategory() {
        return remitterCategory;
    }

    public void setRemitterCategory(MapPojo remitterCategory) {
        this.remitterCategory = remitterCategory;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public MapPojo getRemitterCountry() {
        return remitterCountry;
    }

    public void setRemitterCountry(MapPojo remitterCountry) {
        this.remitterCountry = remitterCountry;
    }

    /**
     * Leaves every field null. Used when values are filled in through the setters rather than
     * restored from a Parcel.
     */
    public SSetManBeneSaveBeneBean() {

    }

    /**
     * Writes only the fields declared in this class, in this order: fifteen strings, six MapPojo
     * values, remark, then remitterCountry. The Parcel constructor reads by position, not by name.
     * Adding, removing or moving a line here without the same change there makes every later read
     * land on the wrong field or the wrong type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.responseOTP);
        dest.writeString(this.senderAddress);
        dest.writeString(this.yourAddress);
        dest.writeString(this.beneAccountName);
        dest.writeString(this.beneNickName);
        dest.writeString(this.beneAccountNo);
        dest.writeString(this.beneAccountCcy);
        dest.writeString(this.beneAddress);
        dest.writeString(this.beneBankCountryCode);
        dest.writeString(this.beneBankCountryName);
        dest.writeString(this.beneBankCityId);
        dest.writeString(this.beneBankCityName);
        dest.writeString(this.beneBankId);
        dest.writeString(this.beneBankName);
        dest.writeString(this.beneBankAddress);
        // flags is passed through unchanged, so each MapPojo sees the same write options the
        // caller gave for this object.
        dest.writeParcelable(this.affiliationStatus, flags);
        dest.writeParcelable(this.beneCategory, flags);
        dest.writeParcelable(this.beneCountryOfResidency, flags);
        dest.writeParcelable(this.beneResidentStatus, flags);
        dest.writeParcelable(this.purposeCode, flags);
        dest.writeParcelable(this.remitterCategory, flags);
        // remark sits between the MapPojo entries rather than with the other strings, and the
        // reader must take it from exactly this slot.
        dest.writeString(this.remark);
        dest.writeParcelable(this.remitterCountry, flags);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them, since
     * position is the only link between a value and its field. It is protected, so outside code
     * normally rebuilds instances through CREATOR.
     */
    protected SSetManBeneSaveBeneBean(Parcel in) {
        this.responseOTP = in.readString();
        this.senderAddress = in.readString();
        this.yourAddress = in.readString();
        this.beneAccountName = in.readString();
        this.beneNickName = in.readString();
        this.beneAccountNo = in.readString();
        this.beneAccountCcy = in.readString();
        this.beneAddress = in.readString();
        this.beneBankCountryCode = in.readString();
        this.beneBankCountryName = in.readString();
        this.beneBankCityId = in.readString();
        this.beneBankCityName = in.readString();
        this.beneBankId = in.readString();
        this.beneBankName = in.readString();
        this.beneBankAddress = in.readString();
        // MapPojo's class loader is passed so readParcelable can find and instantiate the stored
        // class. An entry written as null comes back as null.
        this.affiliationStatus = in.readParcelable(MapPojo.class.getClassLoader());
        this.beneCategory = in.readParcelable(MapPojo.class.getClassLoader());
        this.beneCountryOfResidency = in.readParcelable(MapPojo.class.getClassLoader());
        this.beneResidentStatus = in.readParcelable(MapPojo.class.getClassLoader());
        this.purposeCode = in.readParcelable(MapPojo.class.getClassLoader());
        this.remitterCategory = in.readParcelable(MapPojo.class.getClassLoader());
        this.remark = in.readString();
        this.remitterCountry = in.readParcelable(MapPojo.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR. createFromParcel delegates to the Parcel constructor, and newArray returns a typed
     * array of the requested size with null elements.
     */
    public static final Parcelable.Creator<SSetManBeneSaveBeneBean> CREATOR = new Parcelable.Creator<SSetManBeneSaveBeneBean>() {
        @Override
        public SSetManBeneSaveBeneBean createFromParcel(Parcel parcel) {
            return new SSetManBeneSaveBeneBean(parcel);
        }

        @Override
        public SSetManBeneSaveBeneBean[] newArray(int size) {
            return new SSetManBeneSaveBeneBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, which is the only thing this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
