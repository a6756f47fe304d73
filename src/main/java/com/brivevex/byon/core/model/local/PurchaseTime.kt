/*
 * Parcelable purchase schedule: frequency text and value, start date and time period, all kept as
 * strings.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PurchaseTime(
	val frequentText: String = "",
	val frequentValue: String = "",
	val startDate: String = "",
	val timePeriod: String = ""
) : Parcelable
