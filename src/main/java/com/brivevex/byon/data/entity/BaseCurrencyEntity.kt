/*
 * Maps a currency record whose fields may all be null to the domain BaseCurrency and back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BaseCurrency
import mapper.EntityMapper
import java.math.BigDecimal
import extensions.orFalse
import extensions.orZero

data class BaseCurrencyEntity(
    val productCode: String? = null,
    val currencyCode: String? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
    val isSelected: Boolean? = null,
    val isDisabled: Boolean? = null
) : EntityMapper<BaseCurrency> {

    /**
     * Missing codes become empty strings, the amounts pass through orZero and the two flags
     * through orFalse. An entity with only currencyCode set therefore maps to empty productCode,
     * and its amounts and flags come from those helpers.
     */
    override fun toModel(): BaseCurrency {
        return BaseCurrency(
            productCode = productCode.orEmpty(),
            currencyCode = currencyCode.orEmpty(),
            minimumAmount = minimumAmount.orZero(),
            maximumAmount = maximumAmount.orZero(),
            isSelected = isSelected.orFalse(),
            isDisabled = isDisabled.orFalse()
        )
    }

    companion object {
        /**
         * Copies each of the six fields directly, with no rounding or validation of the minimum
         * and maximum amounts.
         */
        fun fromModel(model: BaseCurrency): BaseCurrencyEntity {
            return BaseCurrencyEntity(
                productCode = model.productCode,
                currencyCode = model.currencyCode,
                minimumAmount = model.minimumAmount,
                maximumAmount = model.maximumAmount,
                isSelected = model.isSelected,
                isDisabled = model.isDisabled
            )
        }
    }

}
