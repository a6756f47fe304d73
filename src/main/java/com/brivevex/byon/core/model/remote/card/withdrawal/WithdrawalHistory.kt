/*
 * Holds one withdrawal history entry as a Parcelable value: transaction id and OTP, beneficiary
 * phone, amount as Parameters, date and status.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters

import kotlinx.parcelize.Parcelize

/**
 * Every property is optional, with an empty-string or new Parameters default.
 */
@Parcelize
data class WithdrawalHistory(
    val transactionId: String? = "",
    val transactionOtp: String? = "",
    val benePhoneNumber: String? = "",
    val amount: Parameters? = Parameters(),
    val transactionDate: String? = "",
    val status: String? = ""
) : Parcelable
