/*
 * Builds the request that submits a saving account's currencies, taking the account type and
 * number from a BankAccountEntity and making one nested Currency for each of its account balances.
 */
package com.brivevex.byon.remote.model.requests.account.saving

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import json.JsonFieldName

class RequestSubmitSavingCurrency(
    val accountType: String? = null,
    val accountNumber: String? = null,
    val currencies: List<Currency>? = null
) {
    data class Currency(
        @JsonFieldName("accountCcy")
        val code: String? = null,
        @JsonFieldName("accountCcyNameID")
        val nameId: String? = null,
        @JsonFieldName("accountCcyNameEN")
        val nameEn: String? = null
    ) {
        companion object {
            /**
             * Copies the code and both names of a CurrencyEntity; a null entity gives a Currency
             * whose fields are all null, not a null Currency.
             */
            fun fromEntity(entity: CurrencyEntity?): Currency {
                return Currency(
                    code = entity?.code,
                    nameId = entity?.nameId,
                    nameEn = entity?.nameEn
                )
            }
        }
    }

    companion object {
        fun fromEntity(entity: BankAccountEntity?): RequestSubmitSavingCurrency {
            // currencies keeps the order and count of accountBalances, duplicates included, and is
            // null when the entity or its balance list is null.
            return RequestSubmitSavingCurrency(
                accountType = entity?.accountType,
                accountNumber = entity?.accountNo,
                currencies = entity?.accountBalances?.map { Currency.fromEntity(it.currency) },

                )
        }
    }

}
