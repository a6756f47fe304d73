/*
 * Converts a currency-selection record between a nullable wire shape and
 * CurrenciesSelectionEntity. fromEntity copies each field as it is, while toEntity swaps every
 * missing value for an empty list or empty string.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CurrenciesSelectionEntity

data class RemoteCurrenciesSelection(
    val currencies: List<String>? = null,

    val transferServiceCode: String? = null,

    val transactionCurrencyCode: String? = null,

    val productCode: String? = null,
) {

    companion object {
        /**
         * A null entity yields an instance whose fields are all null.
         */
        fun fromEntity(entity: CurrenciesSelectionEntity?): RemoteCurrenciesSelection {
            return RemoteCurrenciesSelection(
                currencies = entity?.currencies,
                transferServiceCode = entity?.transferServiceCode,
                transactionCurrencyCode = entity?.transactionCurrencyCode,
                productCode = entity?.productCode,
            )
        }
    }

    /**
     * The round trip is not symmetric: a null field comes back as an empty list or string, so
     * fromEntity(x.toEntity()) can differ from x.
     */
    fun toEntity(): CurrenciesSelectionEntity {
        return CurrenciesSelectionEntity(
            currencies = currencies ?: listOf(),
            transferServiceCode = transferServiceCode ?: "",
            transactionCurrencyCode = transactionCurrencyCode ?: "",
            productCode = productCode ?: "",
        )
    }
}
