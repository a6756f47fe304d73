/*
 * Pairs an id with a title and parcels both strings in id-then-title order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class CategoryPayment(
        val id: String = "",
        val title: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryPayment> {
        override fun createFromParcel(parcel: Parcel): CategoryPayment {
            // Both fields are non-null, so writeString never stores null for them; a parcel
            // holding null here would make !! throw NullPointerException instead of building the
            // object.
            return CategoryPayment(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryPayment?> {
            return arrayOfNulls(size)
        }
    }

}
