/*
 * Parcelable link with a code, a value and parameter fields, all empty by default.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Deeplink(
    val code: String = "",
    val value: String = "",
    val params: List<Field> = emptyList()
) : Parcelable
