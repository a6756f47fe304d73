/*
 * Parcelable request body carrying one required code string, with no default.
 */
package com.brivevex.byon.core.model.remote.tnc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestTncByCode(
    val code: String
) : Parcelable
