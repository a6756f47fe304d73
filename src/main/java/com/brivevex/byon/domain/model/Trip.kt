/*
 * Holds one destination and its departure and return dates as plain strings, with no parsing or
 * checks, and writes them as three strings that createFromParcel reads back in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Trip(
    val countryDestination: String = "",
    val departureDateInIso: String = "",
    val returnDateInIso: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryDestination)
        parcel.writeString(departureDateInIso)
        parcel.writeString(returnDateInIso)
    }

    companion object CREATOR : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip {
            // Arguments are evaluated top to bottom, matching writeToParcel; a null string throws
            // NullPointerException.
            return Trip(
                countryDestination = parcel.readString()!!,
                departureDateInIso = parcel.readString()!!,
                returnDateInIso = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Trip?> {
            return arrayOfNulls(size)
        }
    }
}
