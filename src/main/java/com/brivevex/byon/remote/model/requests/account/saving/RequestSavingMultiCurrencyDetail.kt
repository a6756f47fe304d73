/*
 * Builds the multi-currency detail request from only a bank account's number; a null entity or
 * number leaves accountNumber null.
 */
package com.brivevex.byon.remote.model.requests.account.saving

import com.brivevex.byon.data.entity.BankAccountEntity

data class RequestSavingMultiCurrencyDetail(
    val accountNumber: String? = null
) {
    companion object {
        fun fromEntity(entity: BankAccountEntity?): RequestSavingMultiCurrencyDetail {
            return RequestSavingMultiCurrencyDetail(
                accountNumber = entity?.accountNo
            )
        }
    }
}
