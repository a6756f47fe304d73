/*
 * Holds a titled value with a color resource id and a right-icon drawable id, and moves it through
 * a Parcel by hand, so writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.brivevex.byon.common_ui.models

import android.os.Parcel
import android.os.Parcelable

class FieldInfo
    (
    val title: String = "",
    val value: String = "",
    val colorResource: Int = 0,
    val rightIconDrawable: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldInfo> {
            override fun createFromParcel(parcel: Parcel): FieldInfo {
                // Reads the fields in the order writeToParcel writes them: two strings, then two
                // ints. A null string makes this throw.
                return FieldInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FieldInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeInt(colorResource)
        parcel.writeInt(rightIconDrawable)
    }
}
