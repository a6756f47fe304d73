/*
 * Parcelable withdrawal response: parameters plus nullable minimum, maximum and denomination
 * amounts, each defaulting to zero.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseWithdrawalAmountParameter(
    val parameters: List<Parameters>,
    val minimumAmount: Double? = .0,
    val maximumAmount: Double? = .0,
    val denominationAmount: Double? = .0
) : Parcelable
