/*
 * Converts a flat JSON record of account type and number, session id, zakat flag and OTP to and
 * from TakaSpecEntity. toEntity nests the two account fields into a BankAccountEntity as
 * sourceAccount, and fromEntity flattens them back out.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.TakaSpecEntity
import com.google.gson.annotations.SerializedName

data class RemoteTakaApplyZakatSpec(
    val accountType: String? = null,
    @field:SerializedName("accountNo")
    val accountNumber: String? = null,
    val onlineSessionId: String? = null,
    @field:SerializedName("zakatFlag")
    val isApplyZakatOnRevenue: Boolean? = null,
    @field:SerializedName("responseCodeOTP")
    val otp: String? = null,
) {
    fun toEntity(): TakaSpecEntity {
        // A new BankAccountEntity is passed as sourceAccount even when both account fields are
        // null.
        return TakaSpecEntity(
            sourceAccount = BankAccountEntity(
                accountType = this.accountType,
                accountNo = this.accountNumber,
            ),
            onlineSessionId = this.onlineSessionId,
            isApplyZakatOnRevenue = this.isApplyZakatOnRevenue,
            otp = this.otp,
        )
    }

    companion object {
        /**
         * Safe calls mean a null entity or a null sourceAccount leaves the matching fields null
         * instead of throwing.
         */
        fun fromEntity(entity: TakaSpecEntity?): RemoteTakaApplyZakatSpec =
            RemoteTakaApplyZakatSpec(
                accountType = entity?.sourceAccount?.accountType,
                accountNumber = entity?.sourceAccount?.accountNo,
                onlineSessionId = entity?.onlineSessionId,
                isApplyZakatOnRevenue = entity?.isApplyZakatOnRevenue,
                otp = entity?.otp,
            )
    }
}
