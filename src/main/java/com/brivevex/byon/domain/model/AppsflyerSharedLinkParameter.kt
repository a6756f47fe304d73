/*
 * Holds a shared link's key, campaign, channel, link id and deeplink, and writes them to a parcel
 * as four strings followed by the deeplink's own fields. The creator reads them back in exactly
 * that order, so changing one side alone misaligns every later read, including fields of any class
 * that embeds this one.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AppsflyerSharedLinkParameter(
    val addParameter1Key: String = "",
    val campaign: String = "",
    val channel: String = "",
    val linkId: String = "",
    val deeplink: Deeplink = Deeplink()
): Parcelable {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsflyerSharedLinkParameter> = Creator()
    }

    class Creator: Parcelable.Creator<AppsflyerSharedLinkParameter> {
        /**
         * Each !! rejects a null string, so all four string fields must have been written
         * non-null.
         */
        override fun createFromParcel(parcelIn: Parcel)= AppsflyerSharedLinkParameter(
            parcelIn.readString()!!,
            parcelIn.readString()!!,
            parcelIn.readString()!!,
            parcelIn.readString()!!,
            parcelableCreator<Deeplink>().createFromParcel(parcelIn)
        )

        override fun newArray(size: Int): Array<AppsflyerSharedLinkParameter?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addParameter1Key)
        out.writeString(campaign)
        out.writeString(channel)
        out.writeString(linkId)
        deeplink.writeToParcel(out, flags)
    }
}
