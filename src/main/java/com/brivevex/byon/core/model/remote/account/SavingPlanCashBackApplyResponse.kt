package com.brivevex.byon.core.model.remote.account

import android.os.Parcelable

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

import kotlinx.parcelize.Parcelize

/**
 * Data model class representing the response for the cashback application in a saving plan.
 * Implements `Parcelable` to allow the class to be passed between Android components.
 *
 * @property email The email associated with the cashback application (defaults to an empty string).
 * @property rewards A list of rewards related to the saving plan (defaults to an empty list).
 * @property accounts A list of accounts involved in the saving plan (defaults to an empty list).
 */
@Parcelize
data class SavingPlanCashBackApplyResponse(
    val email: String? = "",
    var rewards: List<SavingPlanCashBackReward>? = emptyList(),
    val accounts: List<ResponseAccount>? = emptyList()
) : Parcelable
