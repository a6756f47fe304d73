/*
 * Wraps a DisclaimerContentResponse so that it can be parceled as one disclaimer response.
 */
package com.brivevex.byon.core.model.remote.disclaimer

import android.os.Parcel
import android.os.Parcelable

data class ResponseDisclaimer(
    val content: DisclaimerContentResponse
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the content's four strings directly with no marker of its own, so the parcel
        // layout is identical to that of a bare DisclaimerContentResponse.
        content.writeToParcel(out,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseDisclaimer> = Creator()
    }

    class Creator: Parcelable.Creator<ResponseDisclaimer> {
        override fun createFromParcel(parcel: Parcel): ResponseDisclaimer {
            // Reading hands the parcel to the content's own creator, which matches the inline
            // write above.
            return ResponseDisclaimer(
                DisclaimerContentResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResponseDisclaimer?> {
            return arrayOfNulls(size)
        }
    }
}
