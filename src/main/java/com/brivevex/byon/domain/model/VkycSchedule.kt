/*
 * Describes one schedule day with its hour options and chosen hour. It flattens these into a
 * Parcel field by field so that the CREATOR can rebuild them in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class VkycSchedule(
    val nameOfDay: String = "",
    val dateInIso: String = "",
    val isAvailable: Boolean = false,
    val hours: List<Option> = listOf(),
    val selectedHour: Option = Option()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nameOfDay)
        out.writeString(dateInIso)
        // The boolean travels as an int: 1 for true and 0 for false.
        out.writeInt(if (isAvailable) 1 else 0)
        // The hour count goes first, so the reader knows how many Option entries come before
        // selectedHour.
        val hourList = ParcelListWriter.writeSizeAndIterate(hours, out)
        while (hourList.hasNext()) {
            val hour = hourList.next()
            hour.writeToParcel(out, flags)
        }
        selectedHour.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<VkycSchedule> {
        override fun createFromParcel(parcel: Parcel): VkycSchedule {
            // Throws a NullPointerException if a null string was stored here.
            val nameOfDay = parcel.readString()!!
            val dateInIso = parcel.readString()!!
            val isAvailable = parcel.readInt() != 0

            // Serves as both the list capacity and the loop's stop value, so a count of 0 reads no
            // Option.
            val hourListMax = parcel.readInt()
            val hours = ArrayList<Option>(hourListMax)
            var index = 0
            while (index != hourListMax) {
                index = ParcelListReader.addFromParcel(Option, parcel, hours, index, 1)
            }

            val selectedHour = Option.createFromParcel(parcel)

            return VkycSchedule(nameOfDay, dateInIso, isAvailable, hours, selectedHour)
        }

        override fun newArray(size: Int): Array<VkycSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
