/*
 * Holds web content, a URL, a session interval in seconds and an FAQ type as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order, because the parcel stores
 * unnamed values that are read back by position.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import faq.FaqType

data class WebViewContent(
    val content: String = "",
    val url: String = "",
    val sessionIntervalInSecond: Int = 0,
    val faqType: FaqType = FaqType.UNSPECIFIED,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeInt(sessionIntervalInSecond)
        // The enum is stored by its name, so FaqType.valueOf on read throws
        // IllegalArgumentException if that name no longer matches a constant.
        parcel.writeString(faqType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewContent> {
        override fun createFromParcel(parcel: Parcel): WebViewContent {
            return WebViewContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                FaqType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<WebViewContent?> {
            return arrayOfNulls(size)
        }
    }
}
