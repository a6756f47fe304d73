package com.brivevex.byon.common_ui.view.history

/** A transaction history list, and the products it can list. */
object TransactionHistoryView {
    enum class TransactionType { SAVING, GOLD }
}
