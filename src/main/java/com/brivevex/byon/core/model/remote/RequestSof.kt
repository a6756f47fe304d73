package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in Intents or Bundles; transaction currency defaults to IDR.
 */
@Parcelize
data class RequestSof (
    val currencies: List<String> = listOf(),
    val transferServiceCode: String? = "",
    val transactionCurrencyCode: String? = "IDR",
    val productCode: String = "",
    /** The account chosen so far, if any (the selection marks it). */
    val accountNumber: String = ""
) : Parcelable
