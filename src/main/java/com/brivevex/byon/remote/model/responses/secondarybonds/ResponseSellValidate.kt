/*
 * Models a JSON response for a bond sale and turns it into a BondsRedeemSpecEntity. The
 * JsonFieldName annotations map wire keys such as cifId, productAccountNo, securityNo, source,
 * sourceOfFund and isSyariah to different property names, so the wire names must stay in the
 * annotations even if the properties are renamed. Flat product fields are grouped into one
 * capability entity, and nested remote objects convert through their own toEntity methods.
 */
package com.brivevex.byon.remote.model.responses.secondarybonds

import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.data.entity.BondsTransactionCapabilityEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteBondsPrebook
import com.brivevex.byon.remote.model.RemoteInvestmentProduct
import com.brivevex.byon.remote.model.RemoteStampDutyTransaction
import json.JsonFieldName
import java.math.BigDecimal

data class ResponseSellValidate(
        val amount: BigDecimal? = null,
        @field:JsonFieldName("cifId") val bondsId: String? = null,
        @field:JsonFieldName("productAccountNo") val productAccountNumber: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val productDescription: String? = null,
        val productCategory: String? = null,
        val productRiskProfile: String? = null,
        val productCurrency: String? = null,
        @field:JsonFieldName("securityNo") val securityNumber: String? = null,
        val yearPerformancePercent: BigDecimal? = null,
        val couponRate: BigDecimal? = null,
        @field:JsonFieldName("maturityDate") val maturityDateInIso: String? = null,
        val faceValue: BigDecimal? = null,
        val navAmount: BigDecimal? = null,
        val capitalPrice: BigDecimal? = null,
        val tax: BigDecimal? = null,
        @field:JsonFieldName("settlementDate") val settlementDateInIso: String? = null,
        @field:JsonFieldName("suitabilityBit") val isSuitabilityBit: Boolean? = null,
        @field:JsonFieldName("transactionFee") val fee: BigDecimal? = null,

        val prebook: RemoteBondsPrebook? = null,
        @field:JsonFieldName("source") val sourceAccount: RemoteInvestmentProduct? = null,
        @field:JsonFieldName("sourceOfFund") val recipientAccount: RemoteBankAccount? = null,
        val stampDutyTransaction: RemoteStampDutyTransaction? = null,
        val onlineSessionId: String? = null,
        @field:JsonFieldName("isSyariah") val isSharia: Boolean? = null
) {
    // Only amount, prebook, the two accounts, stampDutyTransaction and onlineSessionId sit at the
    // top of the entity. All other scalar fields, from bondsId through fee plus isSharia, go into
    // BondsTransactionCapabilityEntity. Nested objects use safe calls, so a missing prebook yields
    // a null entity prebook rather than an exception. A new constructor property is dropped from
    // the entity unless it is also passed here.
    fun toEntity(): BondsRedeemSpecEntity = BondsRedeemSpecEntity(
            amount = amount,
            capability = BondsTransactionCapabilityEntity(
                    bondsId = bondsId,
                    productAccountNumber = productAccountNumber,
                    productCode = productCode,
                    productName = productName,
                    productDescription = productDescription,
                    productCategory = productCategory,
                    productRiskProfile = productRiskProfile,
                    productCurrency = productCurrency,
                    securityNumber = securityNumber,
                    yearPerformancePercent = yearPerformancePercent,
                    couponRate = couponRate,
                    maturityDateInIso = maturityDateInIso,
                    faceValue = faceValue,
                    navAmount = navAmount,
                    capitalPrice = capitalPrice,
                    tax = tax,
                    settlementDateInIso = settlementDateInIso,
                    isSuitabilityBit = isSuitabilityBit,
                    fee = fee,
                    isSharia = isSharia
            ),
            prebook = prebook?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            recipientAccount = recipientAccount?.toEntity(),
            onlineSessionId = onlineSessionId,
            stampDutyTransaction = stampDutyTransaction?.toEntity()
    )

    // This overrides the data-class toString with a hand-written list of fields, so a property
    // added to the constructor will not be printed until it is added here as well. Nested objects
    // print through their own toString.
    override fun toString(): String =
            "ResponseSellValidate(amount=$amount, bondsId=$bondsId, productAccountNumber=$productAccountNumber, " +
                    "productCode=$productCode, productName=$productName, productDescription=$productDescription, " +
                    "productCategory=$productCategory, productRiskProfile=$productRiskProfile, " +
                    "productCurrency=$productCurrency, securityNumber=$securityNumber, " +
                    "yearPerformancePercent=$yearPerformancePercent, couponRate=$couponRate, " +
                    "maturityDateInIso=$maturityDateInIso, faceValue=$faceValue, navAmount=$navAmount, " +
                    "capitalPrice=$capitalPrice, tax=$tax, settlementDateInIso=$settlementDateInIso, " +
                    "isSuitabilityBit=$isSuitabilityBit, fee=$fee, prebook=$prebook, " +
                    "sourceAccount=$sourceAccount, recipientAccount=$recipientAccount, " +
                    "stampDutyTransaction=$stampDutyTransaction, " +
                    "onlineSessionId=$onlineSessionId, isSharia=$isSharia)"
}
