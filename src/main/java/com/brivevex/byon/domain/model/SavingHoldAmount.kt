/*
 * Parcelable holder for a title, a note and two lists of Description entries. writeToParcel writes
 * the title, the summaries count and items, the note, then the details count and items, and
 * createFromParcel follows the same sequence, so any added or reordered field must change in both.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SavingHoldAmount(
    val title: String = "",
    val summaries: List<Description> = emptyList(),
    val note: String = "",
    val details: List<Description> = emptyList(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SavingHoldAmount> {
        override fun createFromParcel(parcel: Parcel): SavingHoldAmount {
            return SavingHoldAmount(
                title = parcel.readString()!!,
                // Lists are stored as their size followed by each element
                summaries = parcel.readInt().let { size ->
                    ArrayList<Description>(size).apply {
                        repeat(size) { add(Description.CREATOR.createFromParcel(parcel)) }
                    }
                },
                note = parcel.readString()!!,
                details = parcel.readInt().let { size ->
                    ArrayList<Description>(size).apply {
                        repeat(size) { add(Description.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SavingHoldAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(summaries.size)
        for (summary in summaries) {
            summary.writeToParcel(parcel, flags)
        }
        // The note sits between the two lists, so reading it correctly depends on summaries having
        // consumed exactly as many records as were written.
        parcel.writeString(note)
        parcel.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(parcel, flags)
        }
    }

}
