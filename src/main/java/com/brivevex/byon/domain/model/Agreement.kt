/*
 * Agreement holds a text and whether it was accepted, parcelled as a string and then an int flag,
 * which createFromParcel reads back in that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Agreement(
    val text: String = "",
    val isAgreed: Boolean = false
): Parcelable {

    companion object CREATOR: Parcelable.Creator<Agreement> {
        override fun createFromParcel(source: Parcel): Agreement {
            return Agreement(
                text = source.readString()!!,
                isAgreed = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Agreement?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // The flag is written as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if(isAgreed) 1 else 0)
    }

}
