/*
 * Carries the purpose and duration options and a notes string for a limit increase as a
 * Parcelable. Each Option list is flattened to an int count followed by that many Options, and the
 * notes string comes last. createFromParcel rebuilds the two lists in the same order, reading each
 * count with readInt, so changing the write order breaks reading.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class CardLimitIncreaseValues(
    val purposes: List<Option> = emptyList(),
    val durations: List<Option> = emptyList(),
    val notes: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // Each Option writes itself inline after the purposes count, so the reader must use
        // Option.CREATOR for each one.
        ParcelListWriter.writeSizeAndIterate(purposes, out).forEach { any ->
            any.writeToParcel(out, flags)
        }
        ParcelListWriter.writeSizeAndIterate(durations, out).forEach { any ->
            any.writeToParcel(out, flags)
        }
        writeString(notes)

        Unit
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardLimitIncreaseValues> {
        override fun createFromParcel(parcel: Parcel): CardLimitIncreaseValues = with(
            receiver = parcel
        ) {
            // each readNext call adds one Option to the list and returns the next index
            val purposesSize = readInt()
            // The ArrayList is created with room for the stored count, so adding items does not
            // make it grow.
            val purposes = ArrayList<Option>(purposesSize)
            var purposesIndex = 0
            // The loop stops only when the index equals the count exactly, so a count of 0 reads
            // no Options.
            while (purposesIndex != purposesSize) {
                purposesIndex = ParcelListReader.addFromParcel(Option.CREATOR, this, purposes, purposesIndex, 1)
            }
            val durationsSize = readInt()
            val durations = ArrayList<Option>(durationsSize)
            var durationsIndex = 0
            while (durationsIndex != durationsSize) {
                durationsIndex = ParcelListReader.addFromParcel(Option.CREATOR, this, durations, durationsIndex, 1)
            }
            // notes is read last because it was written after both lists.
            CardLimitIncreaseValues(
                purposes = purposes,
                durations = durations,
                notes = readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardLimitIncreaseValues?> = arrayOfNulls(size)
    }
}
