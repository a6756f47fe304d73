/*
 * Holds one product package entry, with its description lines and a cover duration, and parcels it
 * so it can pass between Android components. Fields are written and read back in one fixed order:
 * three strings, the description list, then a flagged duration.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

data class BancaProductPackage(
    val id: String? = "",
    val title: String? = "",
    val color: String? = "",
    val descriptions: List<String>? = emptyList(),
    val coverDuration: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(color)
        // writeStringList and createStringArrayList are a matched pair, and a null list comes back
        // as null rather than as an empty list.
        out.writeStringList(descriptions)
        // 0 marks null; otherwise 1 is followed by the value
        val duration = coverDuration
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
    }

    class Creator : Parcelable.Creator<BancaProductPackage> {
        override fun createFromParcel(parcel: Parcel): BancaProductPackage {
            return BancaProductPackage(
                id = parcel.readString(),
                title = parcel.readString(),
                color = parcel.readString(),
                descriptions = parcel.createStringArrayList(),
                coverDuration = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BancaProductPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BancaProductPackage> = Creator()
    }
}
