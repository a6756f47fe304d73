/*
 * Wraps a Tips value so it can be parcelled. Its parcel form is exactly the Tips parcel form,
 * because both writing and reading go to Tips and add no fields of their own.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RenewalData(
    val tips: Tips = Tips()
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tips.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenewalData> {
        override fun createFromParcel(parcel: Parcel): RenewalData {
            return RenewalData(Tips.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RenewalData?> {
            return arrayOfNulls(size)
        }
    }
}
