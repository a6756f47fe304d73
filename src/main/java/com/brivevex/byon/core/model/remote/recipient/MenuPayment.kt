/*
 * Holds an id, a type and a title as non-null strings and parcels them in that fixed order, so
 * createFromParcel rebuilds each field by position.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class MenuPayment(
        val id: String = "",
        val type: String = "",
        val title: String = ""
        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuPayment> {
        override fun createFromParcel(parcel: Parcel): MenuPayment {
            // Each !! throws NullPointerException if the parcel holds null, which writeToParcel
            // never produces from these non-null fields.
            return MenuPayment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MenuPayment?> {
            return arrayOfNulls(size)
        }
    }

}
