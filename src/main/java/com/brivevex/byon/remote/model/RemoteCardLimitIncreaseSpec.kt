/*
 * Carries a card limit-increase request between the data layer and the network. `fromEntity`
 * copies a `CardLimitIncreaseSpecEntity` field by field into this Gson-serialized shape, and
 * `toEntity` copies it back unchanged. Several properties are renamed on the wire by
 * `SerializedName`, so JSON keys such as `cardNumber`, `responseCodeOTP` or `tacId` differ from
 * the Kotlin names used in code.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CardLimitIncreaseSpecEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RemoteCardLimitIncreaseSpec(

    @SerializedName("cardNumber")
    val physicalCredential: String? = null,

    @SerializedName("increaseLimitPurposeCode")
    val purposeCode: String? = null,

    @SerializedName("increaseLimitDurationCode")
    val durationCode: String? = null,

    val amountLimit: BigDecimal? = null,

    @SerializedName("responseCodeOTP")
    val otp: String? = null,

    val onlineSessionId: String? = null,

    @SerializedName("tacCode")
    val tncCode: String? = null,

    @SerializedName("tacId")
    val tncIds: List<String>? = null

) {

    companion object {
        /**
         * A null entity is accepted and yields an instance whose every field is null, because each
         * read goes through a safe call.
         */
        fun fromEntity(data: CardLimitIncreaseSpecEntity?): RemoteCardLimitIncreaseSpec {
            return RemoteCardLimitIncreaseSpec(
                physicalCredential = data?.physicalCredential,
                purposeCode = data?.purposeCode,
                durationCode = data?.durationCode,
                amountLimit = data?.amountLimit,
                otp = data?.otp,
                onlineSessionId = data?.onlineSessionId,
                tncCode = data?.tncCode,
                tncIds = data?.tncIds
            )
        }
    }

    /**
     * The field-by-field mapping mirrors `fromEntity`, so a round trip keeps all eight values.
     */
    fun toEntity(): CardLimitIncreaseSpecEntity {
        return CardLimitIncreaseSpecEntity(
            physicalCredential = physicalCredential,
            purposeCode = purposeCode,
            durationCode = durationCode,
            amountLimit = amountLimit,
            otp = otp,
            onlineSessionId = onlineSessionId,
            tncCode = tncCode,
            tncIds = tncIds
        )
    }
}
