/*
 * Pairs a code with its value as a mutable Parcelable, both empty by default.
 */
package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseSelectionRequest(
    var code: String = "",
    var value: String = ""
) : Parcelable
