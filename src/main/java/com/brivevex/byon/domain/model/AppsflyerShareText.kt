/*
 * Carries a nested share-link parameter set plus a template string across Android parcels. The
 * parameter's fields are written first and the template last, and the creator reads them back in
 * that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AppsflyerShareText(
    val parameter: AppsflyerSharedLinkParameter = AppsflyerSharedLinkParameter(),
    val template: String = ""
): Parcelable {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsflyerShareText> = Creator()
    }

    class Creator: Parcelable.Creator<AppsflyerShareText> {
        /**
         * The parameter is rebuilt through its own CREATOR so its slots are used up before the
         * template string is read; a null template in the parcel throws at the !!.
         */
        override fun createFromParcel(parcelIn: Parcel)= AppsflyerShareText(
            AppsflyerSharedLinkParameter.CREATOR.createFromParcel(parcelIn),
            parcelIn.readString()!!
        )

        override fun newArray(size: Int): Array<AppsflyerShareText?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        parameter.writeToParcel(out, flags)
        out.writeString(template)
    }
}
