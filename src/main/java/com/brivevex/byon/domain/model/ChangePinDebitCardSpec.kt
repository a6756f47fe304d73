/*
 * Bundles cardNumber, cardExpiryDate, pin, otp and onlineSessionId as strings that can cross an
 * Android Parcel. Each field is written with writeString and read back by position, so the write
 * and read orders must stay aligned.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ChangePinDebitCardSpec(
        val cardNumber: String = "",
        val cardExpiryDate: String = "",
        val pin: String = "",
        val otp: String = "",
        val onlineSessionId: String = ""
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(cardExpiryDate)
        out.writeString(pin)
        out.writeString(otp)
        out.writeString(onlineSessionId)
    }

    class Creator : Parcelable.Creator<ChangePinDebitCardSpec> {

        override fun createFromParcel(parcel: Parcel): ChangePinDebitCardSpec {
            // Constructor arguments follow the write order. Each !! throws NullPointerException if
            // a slot held a null string, which writing these non-null fields does not produce.
            return ChangePinDebitCardSpec(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChangePinDebitCardSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePinDebitCardSpec> = Creator()
    }
}
