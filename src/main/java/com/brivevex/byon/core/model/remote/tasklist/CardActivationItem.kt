/*
 * Wraps a single non-null pan string so it can travel in an Android Parcel, written and read as
 * one string.
 */
package com.brivevex.byon.core.model.remote.tasklist

import android.os.Parcel
import android.os.Parcelable

data class CardActivationItem(
    val pan: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.pan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardActivationItem> {
        override fun createFromParcel(parcel: Parcel): CardActivationItem {
            // The !! throws if a null string is found here; the non-null pan means writeToParcel
            // never writes one.
            return CardActivationItem(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardActivationItem?> {
            return arrayOfNulls(size)
        }
    }
}
