/*
 * Describes one schedule day with its availability, its list of time slots, a chosen slot and a
 * checked flag, and moves it through a Parcel. writeToParcel lays out strings, booleans as ints,
 * the slot list as a count plus items and then the chosen slot. createFromParcel reads that
 * sequence in the same order and hands each slot to ScheduleTime's creator.
 */
package com.brivevex.byon.core.model.remote.vkyc

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ScheduleDate(
    val day: String = "",
    val date: String = "",
    val isAvailable: Boolean = false,
    val hours: List<ScheduleTime> = emptyList(),
    var hour: ScheduleTime = ScheduleTime(),
    var isChecked: Boolean = false,
    val message: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(day)
            writeString(date)
            // Stored as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (isAvailable) 1 else 0)
            // The list is stored as its size followed by each item
            writeInt(hours.size)
            for (item in hours) {
                item.writeToParcel(parcel, flags)
            }
            hour.writeToParcel(parcel, flags)
            writeInt(if (isChecked) 1 else 0)
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleDate> {
        override fun createFromParcel(parcel: Parcel): ScheduleDate {
            return with(parcel) {
                ScheduleDate(
                    day = readString()!!,
                    date = readString()!!,
                    isAvailable = readInt() != 0,
                    hours = run {
                        // The count comes first: 3 means three ScheduleTime records follow, and 0
                        // gives an empty list before hour is read.
                        val size = readInt()
                        val list = ArrayList<ScheduleTime>(size)
                        repeat(size) {
                            // parcelableCreator finds ScheduleTime's CREATOR, so later fields stay
                            // aligned only if ScheduleTime reads back what it writes.
                            list.add(parcelableCreator<ScheduleTime>().createFromParcel(parcel))
                        }
                        list
                    },
                    hour = parcelableCreator<ScheduleTime>().createFromParcel(parcel),
                    isChecked = readInt() != 0,
                    message = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ScheduleDate?> {
            return arrayOfNulls(size)
        }
    }

}
