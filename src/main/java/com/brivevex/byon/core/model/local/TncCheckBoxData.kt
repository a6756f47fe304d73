/*
 * Holds one checkbox entry (message, selection state, codes, title, download flags and URL) and
 * flattens it into a Parcel. writeToParcel writes the fields in constructor order, with booleans
 * as 1/0 ints, and Creator reads them back in that same order, so adding or reordering a field
 * means changing both.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class TncCheckBoxData(
    val message : String = "",
    var isSelected : Boolean = false,
    val tacCode : String = "",
    var tacId : String = "",
    val title : String = "",
    var isDownload : Boolean = false,
    var isOptional : Boolean = false,
    var urlDownload : String = ""
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        out.writeString(message)
        // Booleans travel as ints: true becomes 1, and createFromParcel turns any non-zero value
        // back into true.
        out.writeInt((if (isSelected) 1 else 0))
        out.writeString(tacCode)
        out.writeString(tacId)
        out.writeString(title)
        out.writeInt((if (isDownload) 1 else 0))
        out.writeInt((if (isOptional) 1 else 0))
        out.writeString(urlDownload)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TncCheckBoxData> {
        override fun createFromParcel(source: Parcel): TncCheckBoxData {
            return TncCheckBoxData(
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TncCheckBoxData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TncCheckBoxData> = Creator()
    }
}
