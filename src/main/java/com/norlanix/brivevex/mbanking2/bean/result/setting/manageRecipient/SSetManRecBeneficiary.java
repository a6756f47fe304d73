/*
 * Exposes a stored beneficiary or biller entry through getters only. The biller-related strings
 * start as empty strings, the remaining strings start as null, and beneType is the only field with
 * a setter. getNickNameBillerName picks a display name from two of the fields on each call. The
 * nested BeneType enum passes a filter choice between components by storing its ordinal in a
 * Bundle or Intent under one shared key, and detachFrom reads it back.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SSetManRecBeneficiary extends SoapBaseBean {
    private static final long serialVersionUID = -2721585149460361190L;

    private String beneficiaryId, beneficiaryName, bankId, bankName, beneAccountNo, nickName, beneAccountCcy
            , residentFlag, citizenFlag, beneBankClearingId, beneBankRTGSCode, cif, branchName
            , updateDate, transferServiceGrp, transferServiceGrpDesc, nickNameBillerName
            , billerCustNickName, address1
            ,cityCode ,cityId,cityName ,countryCode ,countryName ,email ,maintenanceFlag ,phoneNumber;
    private String beneBankCityId;
    /**
     * Both flags stay false unless assigned by code outside these methods, since the class has no
     * setters for them.
     */
    private boolean isFavFlag, isDel;

    /**
     * Null until setBeneType is called.
     */
    private BeneType beneType;

    public String getBillerAutodebit() {
        return billerAutodebit;
    }

    public String getBillerCd() {
        return billerCd;
    }

    public String getBillerCustId() {
        return billerCustId;
    }

    public String getBillerFlowType() {
        return billerFlowType;
    }

    public String getBillerFuture() {
        return billerFuture;
    }

    public String getBillerGroupCd() {
        return billerGroupCd;
    }

    public String getBillerGroupName() {
        return billerGroupName;
    }

    public String getBillerInputAmountBit() {
        return billerInputAmountBit;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerSoaType() {
        return billerSoaType;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

    public boolean isDel() {
        return isDel;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTimeUpdated() {
        return timeUpdated;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserCif() {
        return userCif;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    /**
     * These start as empty strings, so their getters return "" instead of null when nothing was
     * assigned, unlike the string fields declared above.
     */
    private String billerAutodebit = "", billerCd = "", billerCustId = "", billerFlowType = ""
            , billerFuture = "", billerGroupCd = "", billerGroupName = "", billerInputAmountBit = "", billerName = ""
            , billerSoaType = "", billerType = "", createdBy = "", payeeId = "", timeCreated = "", timeUpdated = ""
            , updatedBy = "", userCif = "", uuid = "", version = "";


    public String getBillerCustNickName() {
        return billerCustNickName;
    }

    public BeneType getBeneType() {
        return beneType;
    }

    public void setBeneType(BeneType beneType) {
        this.beneType = beneType;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneAccountCcy() {
        return beneAccountCcy;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public String getBeneBankCityId() {
        return beneBankCityId;
    }

    public String getBeneBankClearingId() {
        return beneBankClearingId;
    }

    public String getBeneBankRTGSCode() {
        return beneBankRTGSCode;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCif() {
        return cif;
    }

    public String getCitizenFlag() {
        return citizenFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public String getResidentFlag() {
        return residentFlag;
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

    /**
     * Prefers billerCustNickName. TextUtils.isEmpty treats null and "" alike, so either one falls
     * back to billerName. For example, an empty nickname with billerName "Water" returns "Water".
     * The result can still be "" because billerName defaults to an empty string.
     */
    public String getNickNameBillerName() {
        if (!TextUtils.isEmpty(billerCustNickName))
            return billerCustNickName;
        else
            return billerName;
    }

    public String getAddress1() {
        return address1;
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

    public String getMaintenanceFlag() {
        return maintenanceFlag;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Constants are stored by ordinal, so their declaration order is the stored format. Inserting
     * or reordering constants changes which constant a stored number maps to, and sender and
     * reader must use the same enum.
     */
    public enum BeneType {

        ALL, TRANSFER, INTERNATIONAL_TRANSFER, PAYMENT, PURCHASE, ALL_TRANSFERS;

        /**
         * The fully qualified class name, ending in $BeneType, is the single key for every attach
         * and detach call, which keeps this value apart from extras stored under other keys.
         */
        private static final String name = BeneType.class.getName();

        /**
         * Stores ordinal(). For example, TRANSFER stores 1, and detachFrom maps 1 back to
         * values()[1], which is TRANSFER.
         */
        public void attachTo(Bundle bundle) {
            bundle.putInt(name, ordinal());
        }

        /**
         * Expects a value stored earlier by attachTo(Bundle). If the key is absent, getInt returns
         * -1, which is not a valid index into values().
         */
        public static BeneType detachFrom(Bundle bundle) {
            return values()[bundle.getInt(name, -1)];
        }

        public void attachTo(Intent data) {
            data.putExtra(name, ordinal());
        }

        /**
         * Unlike the Bundle version, a missing extra yields ALL. Only when the extra exists is its
         * int used as an index; for example, 4 gives PURCHASE.
         */
        public static BeneType detachFrom(Intent data) {
            if (!data.hasExtra(name))
                return BeneType.ALL;
            return values()[data.getIntExtra(name, -1)];
        }
    }
}
