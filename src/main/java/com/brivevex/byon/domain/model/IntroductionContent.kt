/*
 * Carries one introduction page as a Parcelable: a quote, a learn-more button label and link, and
 * a background image link. writeToParcel emits the six fields in declaration order, and the Parcel
 * constructor used by CREATOR reads them back in the same order, so adding or moving a field means
 * editing both.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class IntroductionContent(
    val identifier: String = "",
    val page: Int = 0,
    val quote: String = "",
    val learnMoreButton: String = "",
    val learnMoreUrl: String = "",
    val backgroundImageUrl: String = ""
) : Parcelable {
    /**
     * The page Int is read second, matching its write position; any null string read here throws
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeInt(page)
        parcel.writeString(quote)
        parcel.writeString(learnMoreButton)
        parcel.writeString(learnMoreUrl)
        parcel.writeString(backgroundImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionContent> {
        override fun createFromParcel(parcel: Parcel): IntroductionContent {
            return IntroductionContent(parcel)
        }

        override fun newArray(size: Int): Array<IntroductionContent?> {
            return arrayOfNulls(size)
        }
    }
}
