/*
 * Parcelable holder for one required province code; it has no default.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestCityParameter(
    val provinceCode: String
) : Parcelable
