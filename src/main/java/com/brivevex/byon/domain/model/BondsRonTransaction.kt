/*
 * Parcelable, immutable bond transaction record with ISO date strings, tip text and descriptions;
 * every field defaults to empty.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BondsRonTransaction(
    val startDateInIso: String = "",
    val maturityDateInIso: String = "",
    val tips: String = "",
    val info: Tips = Tips(),
    val details: List<Description> = emptyList()
) : Parcelable
