/*
 * Parcelable pair of event and reason strings, each empty unless supplied.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JanusPluginResult(
    val event: String = "",
    val reason: String = ""
) : Parcelable
