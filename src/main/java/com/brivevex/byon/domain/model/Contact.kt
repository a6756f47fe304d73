/*
 * Holds seven contact strings, each defaulting to empty, and lets Android pass them between
 * components as a Parcelable that writes the fields to a Parcel and reads them back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    val call: String = "",
    val web: String = "",
    val mail: String = "",
    val instagram: String = "",
    val twitter: String = "",
    val facebook: String = "",
    val voyageConcierge: String = ""
) : Parcelable {

    /**
     * Write order must match the positional read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(call)
        parcel.writeString(web)
        parcel.writeString(mail)
        parcel.writeString(instagram)
        parcel.writeString(twitter)
        parcel.writeString(facebook)
        parcel.writeString(voyageConcierge)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Contact> {
        /**
         * Reads the strings in write order; each !! throws if a null comes back.
         */
        override fun createFromParcel(parcel: Parcel): Contact = Contact(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
    }
}
