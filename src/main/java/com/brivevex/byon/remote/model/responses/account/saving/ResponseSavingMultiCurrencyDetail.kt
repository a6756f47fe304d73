/*
 * Holds a Gson-parsed multi-currency saving account detail and converts it into a
 * BankAccountEntity. The top-level toEntity maps each asset summary, and each of those maps its
 * own account balances. A null list stays null rather than becoming empty.
 */
package com.brivevex.byon.remote.model.responses.account.saving

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.AssetSummaryEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankAccountFeatureEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ResponseSavingMultiCurrencyDetail(
    val accountType: String? = null,
    val isEligibleAddNewCurrency: Boolean? = null,
    val assetSummaries: List<AssetSummary>? = null
) {
    data class AccountBalance(
        @SerializedName("accountCcy")
        val currencyCode: String? = null,
        val balance: BigDecimal? = null,
        val holdBalance: BigDecimal? = null
    ) {
        /**
         * The JSON key accountCcy fills currencyCode, which is wrapped in a CurrencyEntity with
         * only its code set. That CurrencyEntity is built even when the code is null.
         */
        fun toEntity() = let {
            AccountBalanceEntity(
                balance = balance,
                holdBalance = holdBalance,
                currency = CurrencyEntity(code = currencyCode)
            )
        }
    }

    data class AssetSummary(
        val accountBalances: List<AccountBalance>? = null
    ) {
        fun toEntity() = let {
            AssetSummaryEntity(
                accountBalances = accountBalances?.map { it.toEntity() }
            )
        }
    }

    fun toEntity() = let {
        BankAccountEntity(
            accountType = accountType,
            assetSummaries = assetSummaries?.map { it.toEntity() },
            feature = BankAccountFeatureEntity(
                isEligibleAddCurrency = isEligibleAddNewCurrency
            )
        )
    }
}
