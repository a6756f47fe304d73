/*
 * Carries a dialog title and message across Android parcels; writeToParcel and the nested Creator
 * must keep the same two-string order.
 */
package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcel
import android.os.Parcelable

data class CutOffDialog(
    val title: String = "",
    val message: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CutOffDialog> {
        override fun createFromParcel(parcel: Parcel): CutOffDialog {
            // Reads title then message, matching writeToParcel; a null string throws here.
            return CutOffDialog(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CutOffDialog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CutOffDialog> = Creator()
    }
}
