/*
 * Holds one bonds inquiry record on the data side and copies it to and from the BondsRonInquiry
 * domain model. Each field maps to the field of the same name in both directions, with no renaming
 * and no defaulting.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsRonInquiry
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Omitted arguments fall back to an empty string, or to DecimalDefaults.defaultValue() for the
 * amount, but an explicit null stays null.
 */
data class BondsRonInquiryEntity(
    val securityNumber: String? = "",
    val productName: String? = "",
    val productAccountNumber: String? = "",
    val productCode: String? = "",
    val isinNumber: String? = "",
    val sourceAccount: String? = "",
    val availableAmount: BigDecimal? = DecimalDefaults.defaultValue()
) : EntityMapper<BondsRonInquiry> {
    companion object {
        fun fromModel(model: BondsRonInquiry) = BondsRonInquiryEntity(
            securityNumber = model.securityNumber,
            productName = model.productName,
            productAccountNumber = model.productAccountNumber,
            productCode = model.productCode,
            isinNumber = model.isinNumber,
            sourceAccount = model.sourceAccount,
            availableAmount = model.availableAmount
        )
    }

    /**
     * Nulls pass straight through to the domain model, unlike the spec entity's mapping, which
     * replaces them.
     */
    override fun toModel() = BondsRonInquiry(
        securityNumber = securityNumber,
        productName = productName,
        productAccountNumber = productAccountNumber,
        productCode = productCode,
        isinNumber = isinNumber,
        sourceAccount = sourceAccount,
        availableAmount = availableAmount
    )
}
