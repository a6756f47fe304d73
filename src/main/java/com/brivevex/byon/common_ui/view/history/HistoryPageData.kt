package com.brivevex.byon.common_ui.view.history

import android.os.Parcelable
import asset.BankSource
import com.brivevex.byon.domain.model.BankAccount
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * What a transaction history shows at its top: the account, card or product, and its balance.
 * The investment screens name the product by [pageTitle] or [productName], its client or product
 * code, and the balance's currency and note.
 */
@Parcelize
data class HistoryPageData(
    val bankAccount: BankAccount = BankAccount(),
    val transactionType: HistoryKind = TransactionHistory2.TransactionType2.SAVING,
    val productConfiguration: String = "",
    val accountNumber: String = "",
    val balanceCurrency: String = "",
    val balance: Double = 0.0,
    val balanceTitle: String = "",
    val gradient: List<String> = emptyList(),
    val pageTitle: String = "",
    val clientCode: String = "",
    val currency: String = "",
    val balanceInfo: String = "",
    val currencyType: String = "",
    val productName: String = "",
    val productCode: String = "",
    val productCurrency: String = "",
    val marketValue: String = "",
) : Parcelable {

    /** A savings account's history page: the account, its [amount] in [currencyCode] under [activeBalance]. */
    constructor(
        bankAccounts: BankAccount,
        transactionType: HistoryKind,
        dpProgram: BankSource,
        accountName: String,
        accountNumber: String,
        currencyCode: String,
        amount: Double,
        activeBalance: String,
    ) : this(
        bankAccount = bankAccounts, transactionType = transactionType, productConfiguration = dpProgram.name,
        accountNumber = accountNumber, balanceCurrency = currencyCode, balance = amount, balanceTitle = activeBalance,
        pageTitle = accountName, currency = currencyCode, productName = accountName
    )

    /** A bond's history page: the bond, its nominal [balance] and the note on its market value. */
    constructor(type: HistoryKind, productName: String, productCode: String, productCurrency: String, balance: BigDecimal, marketValue: String) : this(
        transactionType = type, productName = productName, productCode = productCode, productCurrency = productCurrency,
        balance = balance.toDouble(), marketValue = marketValue
    )
}
