/*
 * Carries a loan product with its accounts, balance totals and IDR asset summary as a Parcelable
 * value.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has an empty default, so Loan() is a valid instance.
 */
@Parcelize
data class Loan(
    val code: String = "",
    val icon: String = "",
    val title: String = "",
    val balanceDescription: String = "",
    val productBalanceTitle: String = "",
    val totalAccountBalances: List<AccountBalance> = emptyList(),
    val accounts: List<LoanInfo> = emptyList(),
    val totalAssetInIdr: AssetSummary = AssetSummary()
) : Parcelable
