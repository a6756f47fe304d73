/*
 * Groups a currency exchange with a transfer purpose option as one parcelable value.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyExchangeForeign(
    val currencyExchange: CurrencyExchange = CurrencyExchange(),
    val transferPurpose: Option = Option(),
): Parcelable
