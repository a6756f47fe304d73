/*
 * Parcelable request body carrying one required tacCode string, with no default.
 */
package com.brivevex.byon.core.model.remote.tnc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestTnc(
    val tacCode: String
) : Parcelable
