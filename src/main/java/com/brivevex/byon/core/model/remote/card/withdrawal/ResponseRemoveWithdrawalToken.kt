/*
 * Carries the amount and status returned when a withdrawal token is removed, parcelled as a
 * flagged amount followed by the status string.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class ResponseRemoveWithdrawalToken(
    val amount: Parameters? = Parameters(),
    val status: String? = ""
) : Parcelable {
    /**
     * Reads the flag int, then the amount only when the flag is nonzero, then the status;
     * reordering either side breaks the round trip.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the amount follows
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name; newArray returns an array of nulls of the requested
     * size.
     */
    companion object CREATOR : Parcelable.Creator<ResponseRemoveWithdrawalToken> {
        override fun createFromParcel(parcel: Parcel): ResponseRemoveWithdrawalToken {
            return ResponseRemoveWithdrawalToken(parcel)
        }

        override fun newArray(size: Int): Array<ResponseRemoveWithdrawalToken?> {
            return arrayOfNulls(size)
        }
    }
}
