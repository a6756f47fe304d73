/*
 * Bundles a list of InstallmentSpec entries with an online session id and an otp value, and
 * parcels them as one unit. The list is written as a count and then each entry in order, followed
 * by the two strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InstallmentSpecList(
    val transactionList: List<InstallmentSpec> = listOf(),
    val onlineSessionId: String = "",
    val otp: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many entries to read. An empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(transactionList.size)
        transactionList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(onlineSessionId)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallmentSpecList> {
        override fun createFromParcel(parcel: Parcel): InstallmentSpecList {
            return InstallmentSpecList(
                transactionList = List(parcel.readInt()) {
                    InstallmentSpec.createFromParcel(parcel)
                },
                onlineSessionId = parcel.readString()!!,
                otp = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InstallmentSpecList?> {
            return arrayOfNulls(size)
        }
    }
}
