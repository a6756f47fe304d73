/*
 * Parcelable chart description holding colors, Y-axis labels with a suffix, PointChart points, and
 * performance, currency and product strings, all defaulting to empty values.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for these constructor properties.
 */
@Parcelize
data class LineChart(
    val backgroundColor: String = "",
    val gradientColor: List<String> = listOf(),
    val labelY: List<String> = listOf(),
    val suffixY: String = "",
    val points: List<PointChart> = listOf(),
    val performanceType: String = "",
    val performanceTitle: String = "",
    val sellCurrencyCode: String = "",
    val buyCurrencyCode: String = "",
    val chartCategory: String = "",
    val productCode: String = ""
) : Parcelable
