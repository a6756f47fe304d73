/*
 * Parcelable value pairing an account number and currency with its list of hold amounts.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults allow construction with no arguments, yielding an empty account and no holds.
 */
@Parcelize
data class SavingHoldDetailSpec(
    val accountNumber: String = "",
    val currency: Currency = Currency(),
    val holdAmounts: List<SavingHoldAmount> = emptyList()
) : Parcelable
