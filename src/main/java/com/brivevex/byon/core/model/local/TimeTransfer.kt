/*
 * Describes a scheduled transfer's frequency and date range for passing through a Parcel.
 * fromTransferSpecModel builds it from a TransferSpec and turns its interval code into a
 * TransferFrequency entry name. The four strings are written and read in field order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.TransferSpec

import transfer.TransferFrequency

data class TimeTransfer(
    val frequentText: String = "",
    val frequentValue: String = "",
    val startDate: String = "",
    val endDate: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeTransfer> = Creator()

        fun fromTransferSpecModel(transferSpec: TransferSpec): TimeTransfer {

            // The interval code is the first letter of the matching entry's name
            val frequentText = TransferFrequency.values().firstOrNull {
                // firstOrNull takes the first entry in declaration order whose name starts with
                // the code, and with no match frequentText is empty while frequentValue still
                // keeps the raw interval.
                it.name.first().toString() == transferSpec.interval
            }?.name ?: ""

            return TimeTransfer(
                frequentText = frequentText,
                frequentValue = transferSpec.interval,
                startDate = transferSpec.recurStartDate,
                endDate = transferSpec.recurEndDate
            )
        }
    }

    class Creator : Parcelable.Creator<TimeTransfer> {
        override fun createFromParcel(source: Parcel): TimeTransfer = with(source) {
            // These arguments are positional, so the read order must match the order writeToParcel
            // writes the fields.
            TimeTransfer(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimeTransfer?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(frequentText)
        dest.writeString(frequentValue)
        dest.writeString(startDate)
        dest.writeString(endDate)
    }
}
