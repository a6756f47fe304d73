/*
 * Maps a debit card application between the stored ApplyOnlineDebitCardSpecEntity and this flat
 * remote shape. In the entity, the four instr-prefixed account fields live inside a nested
 * sourceAccount. fromEntity flattens that nested account into top-level fields, and toEntity
 * rebuilds a BankAccountEntity from them. The other six fields are copied as they are in both
 * directions. equals and hashCode cover all ten fields, so two specs match only when every value,
 * otp and onlineSessionId included, is equal.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ApplyOnlineDebitCardSpecEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import json.JsonFieldName

data class RemoteApplyOnlineDebitCardSpec(
                                                    val pan: String? = null,
                                                    val chunk: String? = null,
                                                    val instrFirstName: String? = null,
        @JsonFieldName("instrCustomPAN")             val customPan: String? = null,
                                                    val instrAccountNumber: String? = null,
                                                    val instrAccountType: String? = null,
        @JsonFieldName("instrNoHP")                val phoneNumber: String? = null,
                                                    val instrProductCode: String? = null,
                                                    val onlineSessionId: String? = null,
        @JsonFieldName("responseCodeOTP")                 val otp: String? = null


) {

    companion object {

        /**
         * A null entity, or one whose sourceAccount is null, gives null for the affected fields
         * instead of throwing; with a null entity every field is null.
         */
        fun fromEntity(ent: ApplyOnlineDebitCardSpecEntity?) : RemoteApplyOnlineDebitCardSpec {
            // Arguments are positional and all are String?, so their order must follow the
            // constructor's parameter order exactly; swapping two lines still compiles but puts
            // values in the wrong fields.
            return RemoteApplyOnlineDebitCardSpec(
                    ent?.pan,
                    ent?.chunk,
                    ent?.sourceAccount?.accountName,
                    ent?.customPan,
                    ent?.sourceAccount?.accountNo,
                    ent?.sourceAccount?.accountType,
                    ent?.phoneNumber,
                    ent?.sourceAccount?.productCode,
                    ent?.onlineSessionId,
                    ent?.otp


            )
        }
    }


    // -------------------------------------------------------------------
    //  ENTITY MAPPING
    // -------------------------------------------------------------------
    fun toEntity(): ApplyOnlineDebitCardSpecEntity {
        // A BankAccountEntity is built on every call, even when all four account fields are null,
        // so an entity that had a null sourceAccount comes back with a non-null account holding
        // null fields.
        return ApplyOnlineDebitCardSpecEntity(
                pan = this.pan,
                chunk = this.chunk,
                customPan = this.customPan,
                phoneNumber = this.phoneNumber,
                onlineSessionId = this.onlineSessionId,
                otp = this.otp,
                sourceAccount = BankAccountEntity(
                        accountName = this.instrFirstName,
                        accountNo = this.instrAccountNumber,
                        accountType = this.instrAccountType,
                        productCode = this.instrProductCode
                )


        )
    }

    // -------------------------------------------------------------------
    //  OVERRIDE FUNCTIONS OBJECT
    // -------------------------------------------------------------------
    override fun toString(): String {
        return "RemoteApplyOnlineDebitCardSpec(pan=$pan, chunk=$chunk, instrFirstName=$instrFirstName, customPan=$customPan, instrAccountNumber=$instrAccountNumber, instrAccountType=$instrAccountType, phoneNumber=$phoneNumber, instrProductCode=$instrProductCode, onlineSessionId=$onlineSessionId, otp=$otp)"
    }

    /**
     * Compares fields in declaration order and returns at the first mismatch; a field added to the
     * constructor is not compared until a line for it is added here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteApplyOnlineDebitCardSpec) return false

        if (pan != other.pan) return false
        if (chunk != other.chunk) return false
        if (instrFirstName != other.instrFirstName) return false
        if (customPan != other.customPan) return false
        if (instrAccountNumber != other.instrAccountNumber) return false
        if (instrAccountType != other.instrAccountType) return false
        if (phoneNumber != other.phoneNumber) return false
        if (instrProductCode != other.instrProductCode) return false
        if (onlineSessionId != other.onlineSessionId) return false
        if (otp != other.otp) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so an all-null spec hashes to
        // 0; each step multiplies by 31 before adding the next field, which keeps this consistent
        // with equals over the same ten fields.
        var result = pan.hashCode()
        result = 31 * result + chunk.hashCode()
        result = 31 * result + instrFirstName.hashCode()
        result = 31 * result + customPan.hashCode()
        result = 31 * result + instrAccountNumber.hashCode()
        result = 31 * result + instrAccountType.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + instrProductCode.hashCode()
        result = 31 * result + onlineSessionId.hashCode()
        result = 31 * result + otp.hashCode()
        return result
    }
}
