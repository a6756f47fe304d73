/*
 * Parcelable holder for a required string list; no default value.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestCurrency(
    val currencies: List<String>
) : Parcelable
