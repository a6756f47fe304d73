/*
 * Parcelable maturity entry with name, code, value, newValue and a date string, all defaulting to
 * empty strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Maturity(
    val name: String = "",
    val code: String = "",
    val value: String = "",
    val newValue: String = "",
    val dateInIso: String = ""
) : Parcelable
