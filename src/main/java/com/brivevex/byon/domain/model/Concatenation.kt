/*
 * Holds four settings named startFrom, appendTo, appendAs and numberOfPickupCharacter as a
 * Parcelable value. The code here only stores and transports them and applies none of them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Concatenation(
    val startFrom: String = "",
    val appendTo: String = "",
    val appendAs: String = "",
    val numberOfPickupCharacter: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(startFrom)
        parcel.writeString(appendTo)
        parcel.writeString(appendAs)
        parcel.writeInt(numberOfPickupCharacter)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Concatenation> {
        override fun createFromParcel(parcel: Parcel): Concatenation {
            // Arguments are positional, so they must follow the write order of three strings and
            // then the int. A null string read fails the non-null cast.
            return Concatenation(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Concatenation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Concatenation> = Creator()
    }
}
