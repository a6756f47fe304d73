/*
 * Holds one disclaimer's title, ids and content text, and makes it Parcelable by writing the four
 * strings in declaration order and reading them back in that same order through Creator.
 */
package com.brivevex.byon.core.model.remote.disclaimer

import android.os.Parcel
import android.os.Parcelable

data class DisclaimerContentResponse(
    val title : String = "",
    val tacId : String = "",
    val tacCode : String = "",
    val contentDetails: String = ""
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(tacId)
        out.writeString(tacCode)
        out.writeString(contentDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DisclaimerContentResponse> = Creator()

    }

    class Creator: Parcelable.Creator<DisclaimerContentResponse> {
        /**
         * Each readString must line up with a writeString in writeToParcel. ResponseDisclaimer
         * also reads these four strings through this creator, so changing the order affects both
         * classes.
         */
        override fun createFromParcel(parcel: Parcel): DisclaimerContentResponse {
            return DisclaimerContentResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DisclaimerContentResponse?> {
            return arrayOfNulls(size)
        }

    }

}
