/*
 * Holds a cut-off entry, made of a code, start and end strings and a validity flag, and lets it
 * travel through an Android Parcel.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CutOffTime(
    val code: String = "",
    val start: String = "",
    val end: String = "",
    val isValid: Boolean = false
): Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(start)
        out.writeString(end)
        // The flag is written as the int 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        out.writeInt(if (isValid) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CutOffTime> {
        override fun createFromParcel(parcel: Parcel): CutOffTime {
            // Fields are read in the same order writeToParcel wrote them: code, start, end, then
            // the flag.
            return CutOffTime(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CutOffTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CutOffTime> = Creator()
    }
}
