/*
 * Parcelable time deposit application result: an email plus nested Currency and Interest objects,
 * written to and read from a Parcel in one fixed order.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

data class ResponseApplyTimeDeposito(
    val email: String = "",
    val currency: Currency = Currency(),
    val interestPayment: Interest = Interest()
) : Parcelable {
    /**
     * Reads back in the order writeToParcel wrote; the !! fails if the parcel holds null where the
     * email should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Currency.CREATOR.createFromParcel(parcel),
        Interest.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        // Nested objects are written inline with no class header, so the constructor reads them
        // directly through each CREATOR.
        currency.writeToParcel(parcel, flags)
        interestPayment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseApplyTimeDeposito> {
        override fun createFromParcel(parcel: Parcel): ResponseApplyTimeDeposito {
            return ResponseApplyTimeDeposito(parcel)
        }

        override fun newArray(size: Int): Array<ResponseApplyTimeDeposito?> {
            return arrayOfNulls(size)
        }
    }
}
