/*
 * Carries a title plus a list of description lines, parcelled as the title string followed by the
 * string list.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalInfo(
    val title: String = "",
    val descriptions: List<String> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfo {
            // createStringArrayList pairs with writeStringList. The non-null assertion holds
            // because descriptions is never null, so the list is never written as null.
            return AdditionalInfo(
                title = parcel.readString()!!,
                descriptions = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeStringList(descriptions)
    }

}
