/*
 * Parcelable pair of type and sdp strings, each empty unless supplied.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Jsep(
    val type: String = "",
    val sdp: String = ""
) : Parcelable
