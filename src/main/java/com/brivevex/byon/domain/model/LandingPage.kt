/*
 * Packs a tracker URL and a Menu into an Android Parcel and rebuilds them, with the URL written
 * ahead of the Menu's own fields.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LandingPage (
    val trackerUrl: String = "",
    val proposition: Menu = Menu()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackerUrl)
        proposition.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingPage> {
        override fun createFromParcel(parcel: Parcel): LandingPage {
            // Reads must mirror writeToParcel's order: the string comes first, then Menu's creator
            // consumes the bytes Menu wrote.
            return LandingPage(
                parcel.readString()!!,
                Menu.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LandingPage?> {
            return arrayOfNulls(size)
        }
    }
}
