/*
 * Maps a base-currency record in both directions between its JSON form, where prodCode and ccyCode
 * are renamed, and BaseCurrencyEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BaseCurrencyEntity
import java.math.BigDecimal
import json.JsonFieldName
import extensions.orFalse
import extensions.orZero

data class RemoteBaseCurrency(
    @JsonFieldName("prodCode")
    val productCode: String? = null,

    @JsonFieldName("ccyCode")
    val currencyCode: String? = null,

    val minimumAmount: BigDecimal? = null,

    val maximumAmount: BigDecimal? = null,

    val isSelected: Boolean? = null,

    ) {
    /**
     * Null codes become empty strings through orEmpty, and the amounts and the flag go through
     * orZero and orFalse before they reach the entity.
     */
    fun toEntity() = BaseCurrencyEntity(
        productCode = productCode.orEmpty(),
        currencyCode = currencyCode.orEmpty(),
        minimumAmount = minimumAmount.orZero(),
        maximumAmount = maximumAmount.orZero(),
        isSelected = isSelected.orFalse()
    )

    companion object {
        // A null entity gives an instance whose fields are all null.
        fun fromEntity(entity: BaseCurrencyEntity?) = RemoteBaseCurrency(
            productCode = entity?.productCode,
            currencyCode = entity?.currencyCode,
            minimumAmount = entity?.minimumAmount,
            maximumAmount = entity?.maximumAmount,
            isSelected = entity?.isSelected
        )
    }
}
