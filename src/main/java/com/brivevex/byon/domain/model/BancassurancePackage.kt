/*
 * Holds one package's id, title, hex colour, description lines and cover length in months, and
 * writes them to an Android Parcel and reads them back. createFromParcel must read the values in
 * exactly the order writeToParcel writes them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BancassurancePackage(
    val packageId: String = "",
    val title: String = "",
    val colorInHex: String = "",
    val description: List<String> = emptyList(),
    val coverDurationInMonth: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageId)
        dest.writeString(title)
        dest.writeString(colorInHex)
        dest.writeStringList(description)
        dest.writeInt(coverDurationInMonth)
    }

    companion object CREATOR : Parcelable.Creator<BancassurancePackage> {
        /**
         * Reads the five values in the order they were written. The non-null assertions hold
         * because every field is non-null when it is written.
         */
        override fun createFromParcel(parcel: Parcel): BancassurancePackage = BancassurancePackage(
            packageId = parcel.readString()!!,
            title = parcel.readString()!!,
            colorInHex = parcel.readString()!!,
            description = parcel.createStringArrayList()!!,
            coverDurationInMonth = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<BancassurancePackage?> = arrayOfNulls(size)
    }
}
