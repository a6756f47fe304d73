/*
 * Holds one int image value and seven strings for a success screen as an immutable Parcelable. The
 * Parcel constructor reads the int first, then the strings from titleSuccess to panText, matching
 * the order writeToParcel uses. Reordering either side shifts every later field.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class SuccessScreenData(
    val image: Int = 0,
    val titleSuccess: String = "",
    val msgSuccess: String = "",
    val descriptionMsgSuccess: String = "",
    val btnText: String = "",
    val btnLaterText: String = "",
    val descText: String = "",
    val panText: String = ""
) : Parcelable {

    /**
     * Named arguments are evaluated in the order they appear here, so this list, not the parameter
     * order, fixes the read sequence.
     */
    constructor(parcel: Parcel) : this(
        image = parcel.readInt(),
        titleSuccess = parcel.readString()!!,
        msgSuccess = parcel.readString()!!,
        descriptionMsgSuccess = parcel.readString()!!,
        btnText = parcel.readString()!!,
        btnLaterText = parcel.readString()!!,
        descText = parcel.readString()!!,
        panText = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(image)
        parcel.writeString(titleSuccess)
        parcel.writeString(msgSuccess)
        parcel.writeString(descriptionMsgSuccess)
        parcel.writeString(btnText)
        parcel.writeString(btnLaterText)
        parcel.writeString(descText)
        parcel.writeString(panText)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuccessScreenData> {
        override fun createFromParcel(parcel: Parcel): SuccessScreenData {
            return SuccessScreenData(parcel)
        }

        override fun newArray(size: Int): Array<SuccessScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
