/*
 * Maps a Mudharabah product record between the remote model and ProductMudharabahEntity in both
 * directions, copying all sixteen values one to one with no conversion. Amounts and rates stay
 * BigDecimal throughout. Every property is nullable with a null default, so a partial record
 * builds without error.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProductMudharabahEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteProductMudharabah(
    val applyProductCode: String? = null,
    val productCode: String? = null,
    val productDesc: String? = null,
    val productType: String? = null,
    val mcyBit: String? = null,
    @field:JsonFieldName("ccyCode")
    val currencyCode: String? = null,
    @field:JsonFieldName("ccyDescription")
    val currencyDescription: String? = null,
    val initialDeposit: BigDecimal? = null,
    val mudharabahRate: BigDecimal? = null,
    val mudharabahRateDesc: String? = null,
    val nisbahSpesial: BigDecimal? = null,
    val nisbahSpesialCode: String? = null,
    val conventionalRate: BigDecimal? = null,
    val conventionalRateDesc: String? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
) {
    /**
     * Sixteen arguments go by position, with runs of same-typed String and BigDecimal values, so
     * reordering either side would swap values without a compile error.
     */
    fun toEntity() = ProductMudharabahEntity(
        applyProductCode, productCode, productDesc, productType, mcyBit, currencyCode, currencyDescription,
        initialDeposit, mudharabahRate, mudharabahRateDesc, nisbahSpesial, nisbahSpesialCode,
        conventionalRate, conventionalRateDesc, minimumAmount, maximumAmount
    )

    companion object {
        // Safe calls let a null entity through, returning an instance whose sixteen properties are
        // all null rather than null itself.
        fun fromEntity(productMudharabah: ProductMudharabahEntity?) = RemoteProductMudharabah(
            applyProductCode = productMudharabah?.applyProductCode,
            productCode = productMudharabah?.productCode,
            productDesc = productMudharabah?.productDesc,
            productType = productMudharabah?.productType,
            mcyBit = productMudharabah?.mcyBit,
            currencyCode = productMudharabah?.currencyCode,
            currencyDescription = productMudharabah?.currencyDescription,
            initialDeposit = productMudharabah?.initialDeposit,
            mudharabahRate = productMudharabah?.mudharabahRate,
            mudharabahRateDesc = productMudharabah?.mudharabahRateDesc,
            nisbahSpesial = productMudharabah?.nisbahSpesial,
            nisbahSpesialCode = productMudharabah?.nisbahSpesialCode,
            conventionalRate = productMudharabah?.conventionalRate,
            conventionalRateDesc = productMudharabah?.conventionalRateDesc,
            minimumAmount = productMudharabah?.minimumAmount,
            maximumAmount = productMudharabah?.maximumAmount,
        )
    }
}
