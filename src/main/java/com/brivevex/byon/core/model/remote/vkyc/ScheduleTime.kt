/*
 * Parcelable schedule time slot; isChecked is a var, so its selection state can change after
 * construction.
 */
package com.brivevex.byon.core.model.remote.vkyc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleTime(
    val code: String = "",
    val isAvailable: Boolean = false,
    val value: String = "",
    var isChecked: Boolean = false
) : Parcelable
