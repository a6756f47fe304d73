/*
 * Carries a title, value and note as plain strings and parcels them in that fixed order; the
 * Creator reads them back by position.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val title: String = "",
    val value: String = "",
    val note: String = ""
) : Parcelable {

    /**
     * All three fields are strings, so writes and reads that fall out of order would swap values
     * silently instead of failing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(note)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description = Description(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = Creator()
    }
}
