/*
 * Mirrors the BondsInquiry domain model with nullable fields. It holds a currency, product code,
 * account and security numbers, start and end times as text, and a net asset value. toModel and
 * the companion fromModel are the two directions of the conversion, and neither one checks or
 * reformats values.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsInquiry
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * The start and end times are kept as raw text and never parsed, so their format is whatever the
 * source supplied.
 */
data class BondsInquiryEntity(
    val productCurrency: String? = null,
    val startTimeInTime24: String? = null,
    val endTimeInTime24: String? = null,
    val productCode: String? = null,
    val productAccountNumber: String? = null,
    val securityNumber: String? = null,
    val netAssetValueAmount: BigDecimal? = null

) : EntityMapper<BondsInquiry> {

    /**
     * Six string fields fall back to empty text through orEmpty, and only the asset value goes
     * through orZero.
     */
    override fun toModel(): BondsInquiry = BondsInquiry(
        productCurrency = productCurrency.orEmpty(),
        startTimeInTime24 = startTimeInTime24.orEmpty(),
        endTimeInTime24 = endTimeInTime24.orEmpty(),
        productCode = productCode.orEmpty(),
        productAccountNumber = productAccountNumber.orEmpty(),
        securityNumber = securityNumber.orEmpty(),
        netAssetValueAmount = netAssetValueAmount.orZero()
    )

    companion object {

        // A plain field-by-field copy with no null handling.
        fun fromModel(model: BondsInquiry): BondsInquiryEntity =
            BondsInquiryEntity(
                productCurrency = model.productCurrency,
                startTimeInTime24 = model.startTimeInTime24,
                endTimeInTime24 = model.endTimeInTime24,
                productCode = model.productCode,
                productAccountNumber = model.productAccountNumber,
                securityNumber = model.securityNumber,
                netAssetValueAmount = model.netAssetValueAmount
            )

    }

}
