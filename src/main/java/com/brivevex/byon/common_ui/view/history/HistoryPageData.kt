package com.brivevex.byon.common_ui.view.history

import android.os.Parcelable
import com.brivevex.byon.domain.model.BankAccount
import kotlinx.parcelize.Parcelize

/** What a transaction history shows at its top: the account or card, and its balance. */
@Parcelize
data class HistoryPageData(
    val bankAccount: BankAccount = BankAccount(),
    val transactionType: TransactionHistory2.TransactionType2 = TransactionHistory2.TransactionType2.SAVING,
    val productConfiguration: String = "",
    val accountNumber: String = "",
    val balanceCurrency: String = "",
    val balance: Double = 0.0,
    val balanceTitle: String = "",
    val gradient: List<String> = emptyList(),
) : Parcelable
