/*
 * Builds the saving-currency inquiry request from a bank account by copying its account type and
 * number; a null entity gives a request whose fields are all null.
 */
package com.brivevex.byon.remote.model.requests.account.saving

import com.brivevex.byon.data.entity.BankAccountEntity

data class RequestInquirySavingCurrencies(
    val accountType: String? = null,
    val accountNumber: String? = null
) {
    companion object {
        fun fromEntity(entity: BankAccountEntity?): RequestInquirySavingCurrencies {
            return RequestInquirySavingCurrencies(
                accountType = entity?.accountType,
                accountNumber = entity?.accountNo
            )
        }
    }
}
