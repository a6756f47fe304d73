/*
 * Holds four strings and makes them Parcelable, so an Android Parcel can carry them between
 * components.
 */
package com.brivevex.byon.model

import android.os.Parcel
import android.os.Parcelable

data class WelcomeData(
    val title: String,
    val url: String,
    val image: String,
    val buttonText: String
) : Parcelable {

    /**
     * Reads the strings back in the order writeToParcel writes them; a null read throws through
     * !!.
     */
    companion object CREATOR : Parcelable.Creator<WelcomeData> {
        override fun createFromParcel(parcel: Parcel): WelcomeData {
            return WelcomeData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelcomeData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes title, url, image, buttonText, the order createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(image)
        parcel.writeString(buttonText)
    }

    /**
     * Returns 0, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
