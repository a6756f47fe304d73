/*
 * Makes a pair of x and y axis settings passable through an Android Parcel by writing and reading
 * them by hand. writeToParcel hands off to each axis in x-then-y order, and Creator reads them
 * back in that same order, so the two must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PointChart(
    val xAxis: AxisChart = AxisChart(),
    val yAxis: AxisChart = AxisChart()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // x must go first, because createFromParcel assigns the first axis it reads to xAxis.
        xAxis.writeToParcel(parcel, flags)
        yAxis.writeToParcel(parcel, flags)
    }

    override fun toString(): String = buildString(32) {
        append("PointChart(xAxis=")
        append(xAxis)
        append(", yAxis=")
        append(yAxis)
        append(')')
    }

    class Creator : Parcelable.Creator<PointChart> {
        override fun createFromParcel(parcel: Parcel): PointChart {
            val creator = parcelableCreator<AxisChart>()
            return PointChart(creator.createFromParcel(parcel), creator.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PointChart?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointChart> = Creator()
    }
}
