/*
 * Parcelable year with its month strings; not a data class, so equality compares identity.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AvailableMonths(
        val year: String = "",
        val months: List<String> = emptyList()
) : Parcelable
