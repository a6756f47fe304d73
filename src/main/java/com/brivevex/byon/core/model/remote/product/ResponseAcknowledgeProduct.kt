/*
 * Carries a message and an email-update flag between Android components by writing both to a
 * Parcel and reading them back in the same order.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class ResponseAcknowledgeProduct(val message: String, val isUpdateEmail: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ResponseAcknowledgeProduct> {
        override fun createFromParcel(parcel: Parcel): ResponseAcknowledgeProduct {
            return ResponseAcknowledgeProduct(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResponseAcknowledgeProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (isUpdateEmail) {
            1
        } else {
            0
        })
    }

    override fun describeContents(): Int = 0
}
