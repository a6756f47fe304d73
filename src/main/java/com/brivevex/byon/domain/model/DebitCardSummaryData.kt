/*
 * Parcelable pairing of terms with a list of descriptions, both empty by default.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DebitCardSummaryData(
    val tnc: Tnc = Tnc(),
    val summaries: List<Description> = emptyList()
) : Parcelable
