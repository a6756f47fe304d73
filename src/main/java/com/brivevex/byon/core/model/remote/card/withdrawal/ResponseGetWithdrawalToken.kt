/*
 * Holds a withdrawal token response (beneficiary phone, amount, transaction and expiry dates, OTP)
 * as an Android Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them: phone, flagged amount, transaction date, expiry date, OTP. A change to either side
 * must be mirrored in the other, or every later field is read from the wrong position.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class ResponseGetWithdrawalToken(
    val benePhoneNumber: String? = "",
    val amount: Parameters? = Parameters(),
    val transactionDate: String? = "",
    val expireDate: String? = "",
    val withdrawalOtp: String? = ""
) : Parcelable {
    /**
     * A flag of 0 gives a null amount, not the default Parameters(), so a null amount comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(benePhoneNumber)
        // A leading 0/1 marks whether the amount follows
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(transactionDate)
        parcel.writeString(expireDate)
        parcel.writeString(withdrawalOtp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ResponseGetWithdrawalToken> {
        override fun createFromParcel(parcel: Parcel): ResponseGetWithdrawalToken {
            return ResponseGetWithdrawalToken(parcel)
        }

        override fun newArray(size: Int): Array<ResponseGetWithdrawalToken?> {
            return arrayOfNulls(size)
        }
    }
}
