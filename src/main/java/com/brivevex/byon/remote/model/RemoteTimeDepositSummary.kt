/*
 * Converts a flat, all-nullable network model of a time deposit summary to and from its stored
 * entity form. toEntity nests the scalar fields, promo code, tenor and interest payment into a
 * TimeDepositSpecEntity and keeps the descriptions beside it. fromEntity flattens that structure
 * back. Nested values go through their own toEntity or fromEntity methods, so the two directions
 * mirror each other field by field.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import com.brivevex.byon.data.entity.TimeDepositSummaryEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values. The annotations bind isZakat and descriptions to the JSON names zakatFlag and summaries.
 */
data class RemoteTimeDepositSummary(
    val productCode: String? = null,
    val productName: String? = null,
    val depositProductCode: String? = null,
    val email: String? = null,
    val currency: String? = null,
    val amount: BigDecimal? = null,
    val tenor: RemoteOption? = null,
    val maturity: String? = null,
    val interestPayment: RemoteOption? = null,
    @JsonFieldName("zakatFlag")
    val isZakat: Boolean? = null,
    val promoCode: RemotePromoCode? = null,
    val tncCode: String? = null,
    val sourceOfFundName: String? = null,
    val purposeName: String? = null,
    val revenueSharingProfit: BigDecimal? = null,
    val interestRate: BigDecimal? = null,
    @JsonFieldName("summaries")
    val descriptions: List<RemoteDescription>? = null,
    val note: String? = null
) {

    /**
     * Nested remote objects are converted only when present. A null promoCode, tenor or
     * interestPayment stays null in the spec rather than being replaced with a default.
     */
    fun toEntity(): TimeDepositSummaryEntity {
        val promoCode = promoCode?.toEntity()
        // A null descriptions list becomes an empty list here, so a summary sent through toEntity
        // and then fromEntity comes back with an empty list, not null.
        return TimeDepositSummaryEntity(
            timeDepositSpec = TimeDepositSpecEntity(
                productCode = productCode,
                productName = productName,
                depositProductCode = depositProductCode,
                email = email,
                currency = currency,
                amount = amount,
                maturity = maturity,
                promoCode = promoCode,
                tncCode = tncCode,
                sourceOfFundName = sourceOfFundName,
                purposeName = purposeName,
                interestRate = interestRate,
                interestPayment = interestPayment?.toEntity(),
                tenor = tenor?.toEntity(),
                revenueSharingProfit = revenueSharingProfit,
                isZakat = isZakat,
                note = note
            ),
            descriptions = descriptions?.map { it.toEntity() } ?: emptyList()
        )
    }

    companion object {
        /**
         * Accepts a null entity, in which case every plain field is null. promoCode,
         * interestPayment and tenor take whatever the nested fromEntity calls return for a null
         * argument.
         */
        fun fromEntity(entity: TimeDepositSummaryEntity?): RemoteTimeDepositSummary {
            val timeDepositSpec = entity?.timeDepositSpec
            val promoCode = timeDepositSpec?.promoCode
            val interestPayment = timeDepositSpec?.interestPayment
            val tenor = timeDepositSpec?.tenor
            // Unlike toEntity, a missing list is not replaced here and stays null in the result.
            val descriptions = entity?.descriptions
            return RemoteTimeDepositSummary(
                productCode = timeDepositSpec?.productCode,
                productName = timeDepositSpec?.productName,
                depositProductCode = timeDepositSpec?.depositProductCode,
                email = timeDepositSpec?.email,
                currency = timeDepositSpec?.currency,
                amount = timeDepositSpec?.amount,
                maturity = timeDepositSpec?.maturity,
                promoCode = RemotePromoCode.fromEntity(promoCode),
                tncCode = timeDepositSpec?.tncCode,
                sourceOfFundName = timeDepositSpec?.sourceOfFundName,
                purposeName = timeDepositSpec?.purposeName,
                interestRate = timeDepositSpec?.interestRate,
                interestPayment = RemoteOption.fromEntity(entity = interestPayment),
                tenor = RemoteOption.fromEntity(entity = tenor),
                revenueSharingProfit = timeDepositSpec?.revenueSharingProfit,
                isZakat = timeDepositSpec?.isZakat,
                descriptions = descriptions?.map { RemoteDescription.fromEntity(it) },
                note = timeDepositSpec?.note
            )
        }
    }
}
