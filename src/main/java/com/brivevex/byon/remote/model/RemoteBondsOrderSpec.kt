/*
 * Carries a bonds order between the JSON form used on the wire and the app's order entity. The
 * JSON form is flat: product details such as codes, prices, dates and the sharia flag sit beside
 * the order fields. The entity form keeps those details in a separate capability object. toEntity
 * groups the flat fields into that capability and converts each nested remote object through its
 * own toEntity. fromEntity reverses this, flattening the capability back out and handing each
 * nested entity to the matching remote type's fromEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsOrderSpecEntity
import com.brivevex.byon.data.entity.BondsTransactionCapabilityEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so a spec can be built from any subset of
 * fields. Properties marked with JsonFieldName use the given key in JSON instead of the Kotlin
 * name. For example, bondsId travels as "cifId", otp as "responseCodeOTP" and tncVersions as
 * "tacId".
 */
data class RemoteBondsOrderSpec(
    val calculateId: String? = null,
    val amount: BigDecimal? = null,

    @JsonFieldName("cifId")
    val bondsId: String? = null,
    @JsonFieldName("securityNo")
    val securityNumber: String? = null,
    @JsonFieldName("productAccountNo")
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productDescription: String? = null,
    val productCategory: String? = null,
    val productRiskProfile: String? = null,
    val productCurrency: String? = null,

    val yearPerformancePercent: BigDecimal? = null,
    val faceValue: BigDecimal? = null,
    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,
    @JsonFieldName("settlementDate")
    val settlementDateInIso: String? = null,
    @JsonFieldName("suitabilityBit")
    val isSuitabilityBit: Boolean? = null,
    val navAmount: BigDecimal? = null,
    val tax: BigDecimal? = null,
    val capitalPrice: BigDecimal? = null,
    val couponRate: BigDecimal? = null,

    @JsonFieldName("recipients")
    val recipientAccount: RemoteBankAccount? = null,
    @JsonFieldName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    val prebook: RemoteBondsPrebook? = null,
    val lifeGoal: RemoteLifeGoal? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    @JsonFieldName("tacId")
    val tncVersions: List<String>? = null,
    val onlineSessionId: String? = null,
    val stampDutyTransaction: RemoteStampDutyTransaction? = null,
    val totalAmount: BigDecimal? = null,

    @JsonFieldName("isSyariah")
    val isSharia: Boolean? = null
) {

    // Order-level fields such as calculateId, amount, otp, session id and totalAmount are copied
    // straight onto the entity. The product fields are gathered into one capability object.
    fun toEntity(): BondsOrderSpecEntity {
        // A capability object is always created here, even when every product field is null.
        // Nested remote objects use safe calls, so a null account, prebook, life goal or stamp
        // duty stays null instead of being converted.
        return BondsOrderSpecEntity(
            calculateId = calculateId,
            amount = amount,
            capability = BondsTransactionCapabilityEntity(
                bondsId = bondsId,
                securityNumber = securityNumber,
                productAccountNumber = productAccountNumber,
                productCode = productCode,
                productName = productName,
                productDescription = productDescription,
                productCategory = productCategory,
                productRiskProfile = productRiskProfile,
                productCurrency = productCurrency,
                yearPerformancePercent = yearPerformancePercent,
                couponRate = couponRate,
                maturityDateInIso = maturityDateInIso,
                faceValue = faceValue,
                navAmount = navAmount,
                capitalPrice = capitalPrice,
                tax = tax,
                settlementDateInIso = settlementDateInIso,
                isSuitabilityBit = isSuitabilityBit,
                isSharia = isSharia
            ),
            recipientAccount = recipientAccount?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            prebook = prebook?.toEntity(),
            lifeGoal = lifeGoal?.toEntity(),
            otp = otp,
            tncVersions = tncVersions,
            onlineSessionId = onlineSessionId,
            stampDutyTransaction = stampDutyTransaction?.toEntity(),
            totalAmount = totalAmount
        )
    }

    // The reverse mapping lives on the companion object so it can be called without an existing
    // instance.
    companion object {
        /**
         * Accepts a null entity. Every field read through entity?. or entity?.capability? then
         * comes out null, so a null entity, or one without a capability, still yields a spec
         * rather than throwing.
         */
        fun fromEntity(entity: BondsOrderSpecEntity?): RemoteBondsOrderSpec {
            // Named arguments make the argument order irrelevant, which is why isSharia can appear
            // last here while it sits among the capability fields in toEntity. Nested objects are
            // passed to each type's fromEntity even when null, so what they become in that case
            // depends on those methods.
            return RemoteBondsOrderSpec(
                calculateId = entity?.calculateId,
                amount = entity?.amount,
                bondsId = entity?.capability?.bondsId,
                securityNumber = entity?.capability?.securityNumber,
                productAccountNumber = entity?.capability?.productAccountNumber,
                productCode = entity?.capability?.productCode,
                productName = entity?.capability?.productName,
                productDescription = entity?.capability?.productDescription,
                productCategory = entity?.capability?.productCategory,
                productRiskProfile = entity?.capability?.productRiskProfile,
                productCurrency = entity?.capability?.productCurrency,
                yearPerformancePercent = entity?.capability?.yearPerformancePercent,
                faceValue = entity?.capability?.faceValue,
                maturityDateInIso = entity?.capability?.maturityDateInIso,
                settlementDateInIso = entity?.capability?.settlementDateInIso,
                isSuitabilityBit = entity?.capability?.isSuitabilityBit,
                navAmount = entity?.capability?.navAmount,
                tax = entity?.capability?.tax,
                capitalPrice = entity?.capability?.capitalPrice,
                couponRate = entity?.capability?.couponRate,
                recipientAccount = RemoteBankAccount.fromEntity(entity?.recipientAccount),
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                prebook = RemoteBondsPrebook.fromEntity(entity?.prebook),
                lifeGoal = RemoteLifeGoal.fromEntity(entity?.lifeGoal),
                otp = entity?.otp,
                tncVersions = entity?.tncVersions,
                onlineSessionId = entity?.onlineSessionId,
                stampDutyTransaction = RemoteStampDutyTransaction.fromEntity(entity?.stampDutyTransaction),
                totalAmount = entity?.totalAmount,
                isSharia = entity?.capability?.isSharia
            )
        }
    }
}
