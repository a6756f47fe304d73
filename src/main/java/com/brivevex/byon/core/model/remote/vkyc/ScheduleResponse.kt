/*
 * Parcelable wrapper for a list of schedule dates, empty by default.
 */
package com.brivevex.byon.core.model.remote.vkyc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleResponse(
    val schedule: List<ScheduleDate> = emptyList()
) : Parcelable
