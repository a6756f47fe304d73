/*
 * Converts a money amount between JSON and AmountEntity. The value is parsed through
 * StringToBigDecimalTypeAdapter and the currency code comes from ccy.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import json.JsonFieldName

data class RemoteAmount(
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val value: BigDecimal? = null,
    @JsonFieldName("ccy")
    val currency: String? = null,
    val validation: RemoteValidation? = null,
) {

    /**
     * A CurrencyEntity is built even when currency is null, but validation stays null when absent.
     */
    fun toEntity(): AmountEntity =
        AmountEntity(value, CurrencyEntity(currency), validation?.toEntity())

    companion object {

        // Validation is always handed to RemoteValidation.fromEntity, even when the entity or its
        // validation is null.
        fun fromEntity(entity: AmountEntity?): RemoteAmount =
            RemoteAmount(entity?.value, entity?.currency?.code, RemoteValidation.fromEntity(entity?.validation))
    }
}
