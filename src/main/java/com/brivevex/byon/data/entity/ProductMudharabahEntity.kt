package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductMudharabah
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

/**
 * Every property is nullable and defaults to null, so an instance can be built from partial data,
 * such as one with only productCode set; toModel then fills in the other fifteen fields.
 */
data class ProductMudharabahEntity(
    val applyProductCode: String? = null,
    val productCode: String? = null,
    val productDesc: String? = null,
    val productType: String? = null,
    val mcyBit: String? = null,
    val currencyCode: String? = null,
    val currencyDescription: String? = null,
    val initialDeposit: BigDecimal? = null,
    val mudharabahRate: BigDecimal? = null,
    val mudharabahRateDesc: String? = null,
    val nisbahSpesial: BigDecimal? = null,
    val nisbahSpesialCode: String? = null,
    val conventionalRate: BigDecimal? = null,
    val conventionalRateDesc: String? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null
) : EntityMapper<ProductMudharabah> {
    /**
     * Converts mudharabah product data between a nullable entity and the ProductMudharabah domain
     * model, in both directions. fromModel copies each field across unchanged, and toModel
     * replaces nulls with defaults. Because of this, a round trip can change the data: an entity
     * with a null field comes back from fromModel(toModel()) holding an empty string or the
     * decimal default instead of null.
     */
    companion object {
        /**
         * Copies all sixteen fields by name, with no defaulting or checks, so every value the
         * model holds reaches the entity as it is.
         */
        fun fromModel(model: ProductMudharabah) = ProductMudharabahEntity(
            applyProductCode = model.applyProductCode,
            productCode = model.productCode,
            productDesc = model.productDesc,
            productType = model.productType,
            mcyBit = model.mcyBit,
            currencyCode = model.currencyCode,
            currencyDescription = model.currencyDescription,
            initialDeposit = model.initialDeposit,
            mudharabahRate = model.mudharabahRate,
            mudharabahRateDesc = model.mudharabahRateDesc,
            nisbahSpesial = model.nisbahSpesial,
            nisbahSpesialCode = model.nisbahSpesialCode,
            conventionalRate = model.conventionalRate,
            conventionalRateDesc = model.conventionalRateDesc,
            minimumAmount = model.minimumAmount,
            maximumAmount = model.maximumAmount,
        )
    }

    // Missing strings become empty; missing amounts fall back to the shared decimal default.
    override fun toModel() = ProductMudharabah(
        applyProductCode = applyProductCode.orEmpty(),
        productCode = productCode.orEmpty(),
        productDesc = productDesc.orEmpty(),
        productType = productType.orEmpty(),
        mcyBit = mcyBit.orEmpty(),
        currencyCode = currencyCode.orEmpty(),
        currencyDescription = currencyDescription.orEmpty(),
        initialDeposit = initialDeposit.orDefault(),
        mudharabahRate = mudharabahRate.orDefault(),
        mudharabahRateDesc = mudharabahRateDesc.orEmpty(),
        nisbahSpesial = nisbahSpesial.orDefault(),
        nisbahSpesialCode = nisbahSpesialCode.orEmpty(),
        conventionalRate = conventionalRate.orDefault(),
        conventionalRateDesc = conventionalRateDesc.orEmpty(),
        minimumAmount = minimumAmount.orDefault(),
        maximumAmount = maximumAmount.orDefault(),
    )
}
