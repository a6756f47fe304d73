/*
 * Parcelable title and value text pair; both default to empty strings.
 */
package com.brivevex.byon.core.model.remote.mutual_fund.unit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MutualFundUnitSummary(
    val title: String = "",
    val value: String = ""
) : Parcelable
