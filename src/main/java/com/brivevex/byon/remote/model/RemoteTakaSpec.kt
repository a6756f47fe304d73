/*
 * Carries a product specification between its JSON wire form and the local TakaSpecEntity, in both
 * directions. Incoming data is mapped with toEntity(), and a stored entity is turned back into a
 * request body with fromEntity(). Nested bank account, life goal and summary objects are converted
 * by their own Remote types' fromEntity and toEntity functions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TakaSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still parses.
 * JsonFieldName maps wire keys to property names: "installmentAmount" becomes amount,
 * "currencyCode" becomes currency, and "sourceOfFund" holds the nested account object rather than
 * its name. Summaries are read from either "summaries" or "summaryNotes".
 */
data class RemoteTakaSpec(
    val productName: String? = null,
    val productCode: String? = null,
    @JsonFieldName("type") val productType: String? = null,
    val accountType: String? = null,
    val tncCode: String? = null,
    @JsonFieldName("currencyCode") val currency: String? = null,
    val email: String? = null,
    @JsonFieldName("installmentAmount") val amount: BigDecimal? = null,
    val initialAmount: BigDecimal? = null,
    val tenor: BigDecimal? = null,
    val sourceOfFundName: String? = null,
    val sourceOfFundCode: String? = null,
    @JsonFieldName("purposeName") val purpose: String? = null,
    val purposeCode: String? = null,
    val rate: BigDecimal? = null,
    val targetAmount: BigDecimal? = null,
    @JsonFieldName("minimumTargetAmount") val minTargetAmount: BigDecimal? = null,
    @JsonFieldName("maximumTargetAmount") val maxTargetAmount: BigDecimal? = null,
    @JsonFieldName("sourceOfFund") val sourceAccount: RemoteBankAccount? = null,
    @JsonFieldName("responseCodeOTP") val otp: String? = null,
    val operationCode: String? = null,
    val lifeGoal: RemoteLifeGoal? = null,
    @JsonFieldName(value = "summaries", alternate = ["summaryNotes"])
    val summaries: List<RemoteDescription>? = null,
    @JsonFieldName("tac") val tncIdentifiers: List<String>? = null,
    val interestRate: BigDecimal? = null,
    val cashback: BigDecimal? = null,
    val giftCode: String? = null,
    val giftName: String? = null,
    val groupProgCode: String? = null,
    val groupProgType: String? = null,
    val penalty: BigDecimal? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("zakatFlag") val isApplyZakatOnRevenue: Boolean? = null
) {

    companion object {

        /**
         * A null entity is accepted, and every scalar field then comes out null.
         * RemoteLifeGoal.fromEntity and RemoteBankAccount.fromEntity are still called with null in
         * that case, so what lifeGoal and sourceAccount hold then depends on those functions.
         * Summaries stay null, because map is skipped on a null list.
         */
        fun fromEntity(entity: TakaSpecEntity?): RemoteTakaSpec {
            // The entity's sourceOfFund string goes to sourceOfFundName, not to the sourceAccount
            // object. The terms-and-conditions code is taken from the nested tnc, so a null tnc
            // gives a null tncCode.
            return RemoteTakaSpec(
                productName = entity?.productName,
                productCode = entity?.productCode,
                productType = entity?.productType,
                accountType = entity?.accountType,
                tncCode = entity?.tnc?.code,
                currency = entity?.currency,
                email = entity?.email,
                amount = entity?.amount,
                initialAmount = entity?.initialAmount,
                tenor = entity?.tenor,
                sourceOfFundName = entity?.sourceOfFund,
                purpose = entity?.purpose,
                rate = entity?.rate,
                targetAmount = entity?.targetAmount,
                minTargetAmount = entity?.minTargetAmount,
                maxTargetAmount = entity?.maxTargetAmount,
                operationCode = entity?.operationCode,
                lifeGoal = RemoteLifeGoal.fromEntity(entity?.lifeGoal),
                tncIdentifiers = entity?.tncIdentifiers,
                interestRate = entity?.interestRate,
                purposeCode = entity?.purposeCode,
                sourceOfFundCode = entity?.sourceOfFundCode,
                cashback = entity?.cashback,
                giftCode = entity?.giftCode,
                giftName = entity?.giftName,
                groupProgCode = entity?.groupProgCode,
                groupProgType = entity?.groupProgType,
                penalty = entity?.penalty,
                onlineSessionId = entity?.onlineSessionId,
                isApplyZakatOnRevenue = entity?.isApplyZakatOnRevenue,
                sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
                otp = entity?.otp,
                summaries = entity?.summaries?.map(RemoteDescription::fromEntity),
            )
        }

    }

    // Nested objects are converted only when present, so a null lifeGoal, sourceAccount or
    // summaries stays null. The tnc field is always a new TncEntity built from tncCode alone, even
    // when tncCode is null. So an entity whose tnc was null comes back from fromEntity followed by
    // toEntity with a TncEntity holding null, not with a null tnc.
    fun toEntity() = TakaSpecEntity(
        productName = productName,
        productCode = productCode,
        productType = productType,
        accountType = accountType,
        currency = currency,
        email = email,
        amount = amount,
        initialAmount = initialAmount,
        tenor = tenor,
        sourceOfFundCode = sourceOfFundCode,
        sourceOfFund = sourceOfFundName,
        purpose = purpose,
        purposeCode = purposeCode,
        rate = rate,
        targetAmount = targetAmount,
        minTargetAmount = minTargetAmount,
        maxTargetAmount = maxTargetAmount,
        operationCode = operationCode,
        lifeGoal = lifeGoal?.toEntity(),
        tncIdentifiers = tncIdentifiers,
        interestRate = interestRate,
        cashback = cashback,
        giftCode = giftCode,
        giftName = giftName,
        groupProgCode = groupProgCode,
        groupProgType = groupProgType,
        penalty = penalty,
        tnc = TncEntity(tncCode),
        onlineSessionId = onlineSessionId,
        isApplyZakatOnRevenue = isApplyZakatOnRevenue,
        sourceAccount = sourceAccount?.toEntity(),
        otp = otp,
        summaries = summaries?.map(RemoteDescription::toEntity)
    )
}
