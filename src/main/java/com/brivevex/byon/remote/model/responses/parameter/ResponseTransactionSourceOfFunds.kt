/*
 * Maps a transaction source-of-funds response into a BankAccountListEntity, turning each
 * ResponseSourceOfFund into a BankAccountEntity with product name, account number and currency
 * options.
 */
package com.brivevex.byon.remote.model.responses.parameter

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankAccountListEntity
import com.brivevex.byon.remote.model.RemoteOption
import json.JsonFieldName

data class ResponseTransactionSourceOfFunds(
    val sourceOfFunds: List<ResponseSourceOfFund>? = null
) {
    data class ResponseSourceOfFund(
        val productName: String? = null,
        val accountNo: String? = null,
        @field:JsonFieldName("details")
        val currencyOption: List<RemoteOption>? = null
    ) {
        fun toEntity() = BankAccountEntity(
            productName = productName,
            accountNo = accountNo,
            currencyOption = currencyOption?.map { it.toEntity() }.orEmpty()
        )
    }

    fun toEntity(): BankAccountListEntity =
        BankAccountListEntity(
            accounts = sourceOfFunds?.map { it.toEntity() }.orEmpty()
        )
}
