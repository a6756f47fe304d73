/*
 * Parcelable holder pairing a session id with a plugin result; every field has a default.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JanusData(
    val sessionId: Int = 0,
    val result: JanusPluginResult = JanusPluginResult()
) : Parcelable
