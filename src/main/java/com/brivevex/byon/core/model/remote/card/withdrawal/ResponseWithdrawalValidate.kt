/*
 * Holds a withdrawal validation response as one Parcelable value: withdrawal type, remitter and
 * beneficiary phone numbers, a source-of-fund account, an amount wrapped in Parameters, a PIN and
 * an online session id.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount

import kotlinx.parcelize.Parcelize

/**
 * Omitted fields default to an empty string or a new object, but an explicit null is still
 * accepted.
 */
@Parcelize
data class ResponseWithdrawalValidate(
    val withdrawalType: String? = "",
    val remitterPhoneNumber: String? = "",
    val sourceOfFund: ResponseAccount? = ResponseAccount(),
    val benePhoneNumber: String? = "",
    val amount: Parameters? = Parameters(),
    val pin: String? = "",
    val onlineSessionId: String? = ""
) : Parcelable
