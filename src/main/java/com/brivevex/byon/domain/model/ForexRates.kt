/*
 * Bundles a list of forex rates with a note, an optional ISO creation time and a Menu, and parcels
 * them by hand. The list is written first as a count followed by each rate, then the note, the
 * time and the menu. The Creator reads them in exactly that order and hands the rates and the menu
 * to the ForexRate and Menu creators.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ForexRates(
    val listOfRates: List<ForexRate> = emptyList(),
    val note: String = "",
    val timeCreatedInIso: String? = "",
    val cutOfTimeMessage: Menu = Menu()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listOfRates.size)
        for (rate in listOfRates) {
            rate.writeToParcel(parcel, flags)
        }
        parcel.writeString(note)
        // The time is nullable, so it is read back without an assertion and a null value comes
        // back as null.
        parcel.writeString(timeCreatedInIso)
        cutOfTimeMessage.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ForexRates> {

        override fun createFromParcel(parcel: Parcel): ForexRates = with(parcel) {
            val size = readInt()
            val rates = ArrayList<ForexRate>(size)
            repeat(size) {
                rates.add(ForexRate.CREATOR.createFromParcel(parcel))
            }
            ForexRates(
                rates,
                readString()!!,
                readString(),
                Menu.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ForexRates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForexRates> = Creator()
    }
}
