/*
 * Moves a life goal's four strings and its selection flag through an Android Parcel and back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LifeGoal (
        val code: String = "",
        val name: String = "",
        val urlWebView: String = "",
        val imageUrl: String = "",
        var isSelected: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(urlWebView)
        parcel.writeString(imageUrl)
        // isSelected is stored as an int, 1 for true and 0 for false; the creator treats any
        // nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeGoal> {
        override fun createFromParcel(parcel: Parcel): LifeGoal {
            return LifeGoal(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LifeGoal?> {
            return arrayOfNulls(size)
        }
    }
}
