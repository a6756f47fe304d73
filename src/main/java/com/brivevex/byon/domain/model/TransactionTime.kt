/*
 * Carries a transaction's timing settings as one Parcelable value: interval, month count, dates,
 * and the auto-redeem and insurance choices.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so TransactionTime() gives blank dates and zero months.
 */
@Parcelize
data class TransactionTime(
    val category: String = "",
    val interval: Option = Option(),
    val periodInMonth: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val scheduleDate: String = "",
    val isAutoRedeem: Boolean = false,
    val isIncludeInsurance: Boolean = false,
    val mutualFundInsuranceData: MutualFundInsuranceData = MutualFundInsuranceData(),
) : Parcelable
