/*
 * Parcelable wrapper around one JanusData, which defaults to an instance with default fields.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JanusPlugin(
    val data: JanusData = JanusData()
) : Parcelable
