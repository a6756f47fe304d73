/*
 * Converts a source-of-funds response into entity objects in three nested levels: the response
 * becomes a BankAccountListEntity, each BankAccount a BankAccountEntity and each AccountBalance an
 * AccountBalanceEntity. Each level's toEntity calls toEntity on the level below. Every field is
 * nullable and defaults to null.
 */
package com.brivevex.byon.remote.model.responses.account.savingplan.hadiah

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankAccountListEntity
import com.brivevex.byon.data.entity.CurrencyEntity

import java.math.BigDecimal

import json.JsonFieldName

data class ResponseGetTakaHadiahSourceOfFunds(
    val accountName: String? = null,
    val accounts: List<BankAccount>? = null
) {
    /**
     * A missing accounts list stays null rather than becoming empty. accountName is passed on as
     * it is.
     */
    fun toEntity(): BankAccountListEntity {
        return BankAccountListEntity(
            accounts = accounts?.map {
                it.toEntity()
            },
            accountName = accountName
        )
    }

    data class BankAccount(
        val productCode: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val accountId: String? = null,
        val cif: String? = null,
        val accountBalances: List<AccountBalance>? = null
    ) {
        /**
         * Scalar fields are copied one to one; only accountBalances is transformed, with null
         * staying null and an empty list mapping to an empty list.
         */
        fun toEntity(): BankAccountEntity {
            return BankAccountEntity(
                productCode = productCode,
                productName = productName,
                accountNo = accountNo,
                accountType = accountType,
                branchCode = branchCode,
                mcBit = mcBit,
                accountId = accountId,
                cif = cif,
                accountBalances = accountBalances?.map {
                    it.toEntity()
                }
            )
        }
    }

    data class AccountBalance(
        @JsonFieldName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        fun toEntity(): AccountBalanceEntity {
            return AccountBalanceEntity(
                currency = CurrencyEntity(code = currency),
                balance = balance,
                isAvailable = isAvailable
            )
        }
    }
}
