/*
 * Holds the details of a saving plan cashback confirmation as a Parcelable data class, so it can
 * travel in Android Bundles or Intents. Every field is nullable and defaults to an empty value, so
 * partial data still constructs. The last four fields are var and can be reassigned after
 * construction.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the constructor properties, so
 * every property type, including ResponseAccount, must be one Parcelize can write.
 */
@Parcelize
data class SavingPlanCashBackConfirmationResponse(
        val email: String? = "",
        val currencyCode: String? = "",
        val cashback: String? = "",
        val productCode: String? = "",
        val productName: String? = "",
        val purposeCode: String? = "",
        val purposeName: String? = "",
        val sourceOfFundCode: String? = "",
        val sourceOfFundName: String? = "",
        val tenor: String? = "",
        val installmentAmount: String? = "",
        val initialAmount: String? = "",
        val targetAmount: String? = "",
        val penalty: String? = "",
        val interestRate: String? = "",
        val programCode: String? = "",
        val giftCode: String? = "",
        val giftName: String? = "",
        val cashbackValue: String? = "",
        val groupProgCode: String? = "",
        val descGroupProgCode: String? = "",
        val groupProgType: String? = "",
        var sourceOfFund: ResponseAccount? = ResponseAccount(),
        var responseCodeOTP: String? = "",
        var tac: List<String>? = emptyList(),
        var onlineSessionId: String? = ""
) : Parcelable
