/*
 * Parcelable, immutable bond tenor option; dates and bank cost are kept as strings, and every
 * field has a default, with isAvailable false and value 0.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BondsTenor(
    val title: String = "",
    val code: String = "",
    val value: Int = 0,
    val type: String = "",
    val maturityDateInIso: String = "",
    val startDateInIso: String = "",
    val bankCost: String = "",
    val isAvailable: Boolean = false,
    val descriptions: List<Description> = emptyList()
) : Parcelable
