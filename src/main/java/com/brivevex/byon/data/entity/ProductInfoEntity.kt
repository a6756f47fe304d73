/*
 * Converts a product's three nullable amounts to and from the ProductInfo domain model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductInfo
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

data class ProductInfoEntity(
    val outstandingAmount: BigDecimal? = null,
    val marketPrice: BigDecimal? = null,
    val totalMarketValue: BigDecimal? = null
) : EntityMapper<ProductInfo> {

    /**
     * Each nullable amount goes through orZero before it reaches the model.
     */
    override fun toModel() =
        ProductInfo(
            outstandingAmount = outstandingAmount.orZero(),
            marketPrice = marketPrice.orZero(),
            totalMarketValue = totalMarketValue.orZero()
        )

    companion object {
        // Copies the three amounts straight across, so toModel followed by fromModel returns the
        // orZero results rather than the original nulls.
        fun fromModel(model: ProductInfo) =
            ProductInfoEntity(
                outstandingAmount = model.outstandingAmount,
                marketPrice = model.marketPrice,
                totalMarketValue = model.totalMarketValue
            )
    }
}
