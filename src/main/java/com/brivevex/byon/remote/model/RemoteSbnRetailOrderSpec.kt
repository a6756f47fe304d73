/*
 * Carries an SBN retail order between its Gson JSON form and SbnRetailOrderSpecEntity. toEntity
 * copies each field across one for one, and the companion fromEntity builds the reverse. The
 * nested source account is converted through RemoteBankAccount in both directions. Every property
 * is nullable with a null default, so a partial JSON payload or a missing entity still yields an
 * instance.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SbnRetailOrderSpecEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson reads and writes the annotated fields under their SerializedName keys, such as "idSeri" for
 * securityId and "tacId" for tncVersions. couponRate, onlineSessionId, prebookId and transactionId
 * carry no annotation, so their JSON keys are the property names themselves.
 */
data class RemoteSbnRetailOrderSpec(
    @field:SerializedName("idSeri")
    val securityId: Int? = null,
    @field:SerializedName("securityNo")
    val securityNumber: String? = null,
    @field:SerializedName("isSyariah")
    val isSharia: Boolean? = null,
    @field:SerializedName("nominalOrder")
    val totalAmount: BigDecimal? = null,
    @field:SerializedName("settlementDate")
    val settlementDateInIso: String? = null,
    @field:SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    @field:SerializedName("couponDateInd")
    val couponDateStringID: String? = null,
    @field:SerializedName("couponDateEng")
    val couponDateStringEN: String? = null,
    val couponRate: BigDecimal? = null,
    val onlineSessionId: String? = null,
    @field:SerializedName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    @field:SerializedName("responseCodeOTP")
    val otp: String? = null,
    @field:SerializedName("tacId")
    val tncVersions: List<String>? = null,
    val prebookId: Int? = null,
    val transactionId: String? = null
) {
    /**
     * The nested account is converted only when present, so a null sourceAccount stays null in the
     * entity. Every other value is passed across unchanged.
     */
    fun toEntity(): SbnRetailOrderSpecEntity {
        return SbnRetailOrderSpecEntity(
            securityId = securityId,
            securityNumber = securityNumber,
            isSharia = isSharia,
            totalAmount = totalAmount,
            settlementDateInIso = settlementDateInIso,
            maturityDateInIso = maturityDateInIso,
            couponDateStringID = couponDateStringID,
            couponDateStringEN = couponDateStringEN,
            couponRate = couponRate,
            onlineSessionId = onlineSessionId,
            sourceAccount = sourceAccount?.toEntity(),
            otp = otp,
            tncVersions = tncVersions,
            prebookId = prebookId,
            transactionId = transactionId
        )
    }

    companion object {
        /**
         * A null entity is accepted, and every safe-call field then comes out null. sourceAccount
         * is always handed to RemoteBankAccount.fromEntity, even when entity is null, so that call
         * alone decides what the account becomes in that case.
         */
        fun fromEntity(entity: SbnRetailOrderSpecEntity?): RemoteSbnRetailOrderSpec {
            return RemoteSbnRetailOrderSpec(
                securityId = entity?.securityId,
                securityNumber = entity?.securityNumber,
                isSharia = entity?.isSharia,
                totalAmount = entity?.totalAmount,
                settlementDateInIso = entity?.settlementDateInIso,
                maturityDateInIso = entity?.maturityDateInIso,
                couponDateStringID = entity?.couponDateStringID,
                couponDateStringEN = entity?.couponDateStringEN,
                couponRate = entity?.couponRate,
                onlineSessionId = entity?.onlineSessionId,
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                otp = entity?.otp,
                tncVersions = entity?.tncVersions,
                prebookId = entity?.prebookId,
                transactionId = entity?.transactionId
            )
        }
    }
}
