/*
 * Parcelable wrapper for a currency list that defaults to empty.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class CurrencyList(
    val currencies: List<Currency> = emptyList()
) : Parcelable
