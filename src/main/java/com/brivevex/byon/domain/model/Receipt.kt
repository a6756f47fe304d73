package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Receipt parcelable class
 *
 * Class that have information about receipt.
 */
@Parcelize
data class Receipt(
        val sourceOfFund: BankAccount = BankAccount(),
        val bankCard: BankCard = BankCard(),
        val listTransaction: List<TransactionResult> = emptyList()
) : Parcelable
