/*
 * Holds the withdrawal details sent for validation and parcels them with every field non-null.
 * Nested objects are written inline with no presence flag, unlike RequestWithdrawalAck, so the
 * reader calls the nested creators directly.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

data class RequestWithdrawalValidate(
    val withdrawalType: String,
    val remitterPhoneNumber: String,
    val sourceOfFund: ResponseAccount = ResponseAccount(),
    val benePhoneNumber: String,
    val amount: Parameters = Parameters(),
    val pin: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(withdrawalType)
        parcel.writeString(remitterPhoneNumber)
        // No null marker is written because sourceOfFund and amount are non-null. Whatever the
        // nested writer emits must be consumed completely by the matching creator before
        // benePhoneNumber is read.
        sourceOfFund.writeToParcel(parcel, flags)
        parcel.writeString(benePhoneNumber)
        amount.writeToParcel(parcel, flags)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestWithdrawalValidate> {
        /**
         * A null in any of the four string slots makes its !! throw during unparcelling.
         */
        override fun createFromParcel(parcel: Parcel): RequestWithdrawalValidate =
            RequestWithdrawalValidate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<Parameters>().createFromParcel(parcel),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<RequestWithdrawalValidate?> = arrayOfNulls(size)
    }
}
