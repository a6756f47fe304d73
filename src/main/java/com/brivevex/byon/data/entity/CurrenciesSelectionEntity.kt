/*
 * Maps a currency choice between a nullable entity and the CurrenciesSelection model. toModel
 * swaps each null for a default (an empty currency list, or orFalse for isSharia), and fromModel
 * copies the model fields back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CurrenciesSelection
import mapper.EntityMapper
import extensions.orFalse

data class CurrenciesSelectionEntity(
    val currencies: List<String>? = null,
    val transferServiceCode: String? = null,
    val transactionCurrencyCode: String? = null,
    val productCode: String? = null,
    val isSharia: Boolean? = null
) : EntityMapper<CurrenciesSelection> {

    override fun toModel(): CurrenciesSelection {
        // The arguments' positional order must match CurrenciesSelection. The three String codes
        // share a type, so reordering them would compile but mix them up.
        return CurrenciesSelection(
            currencies ?: emptyList(),
            transferServiceCode.orEmpty(),
            transactionCurrencyCode.orEmpty(),
            productCode.orEmpty(),
            isSharia.orFalse()
        )
    }

    companion object {

        fun fromModel(model: CurrenciesSelection): CurrenciesSelectionEntity {
            return CurrenciesSelectionEntity(
                model.currencies,
                model.transferServiceCode,
                model.transactionCurrencyCode,
                model.productCode,
                model.isSharia
            )
        }
    }
}
