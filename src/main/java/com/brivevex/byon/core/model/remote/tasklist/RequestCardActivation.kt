/*
 * Carries the card number, cvv and expiry values as three non-null strings and round-trips them
 * through an Android Parcel in a fixed order.
 */
package com.brivevex.byon.core.model.remote.tasklist

import android.os.Parcel
import android.os.Parcelable

data class RequestCardActivation(
    val cardNumber: String,
    val cvv: String,
    val cardExpiredDate: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.cardNumber)
        parcel.writeString(this.cvv)
        parcel.writeString(this.cardExpiredDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestCardActivation> {
        override fun createFromParcel(parcel: Parcel): RequestCardActivation {
            // This reads the strings in the order writeToParcel wrote them; each !! throws a
            // NullPointerException on a null string, so the parcel must match that layout.
            return RequestCardActivation(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestCardActivation?> {
            return arrayOfNulls(size)
        }
    }
}
