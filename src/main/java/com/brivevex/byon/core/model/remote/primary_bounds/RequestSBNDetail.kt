/*
 * Holds two string identifiers as a parcelable value, so they can be passed together in an Intent
 * or Bundle.
 */
package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RequestSBNDetail (
    val secId : String = "",
    val idSeri   : String = ""
): Parcelable
