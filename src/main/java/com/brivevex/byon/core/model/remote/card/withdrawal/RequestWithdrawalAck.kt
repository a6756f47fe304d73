/*
 * Bundles validated withdrawal details with an OTP response code for an acknowledgement request,
 * and parcels every field in declaration order. The secondary constructor copies each field except
 * the code from a ResponseWithdrawalValidate, so the usual path is a validate response plus an OTP
 * result into this type. All fields are nullable, and the defaults are empty strings or empty
 * nested objects.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

data class RequestWithdrawalAck(
    val withdrawalType: String? = "",
    val remitterPhoneNumber: String? = "",
    val sourceOfFund: ResponseAccount? = ResponseAccount(),
    val benePhoneNumber: String? = "",
    val amount: Parameters? = Parameters(),
    val pin: String? = "",
    val onlineSessionId: String? = "",
    val responseCodeOTP: String? = ""
) : Parcelable {
    /**
     * The argument order must match the primary constructor. responseCodeOTP is the only value not
     * taken from the response.
     */
    constructor(
        response: ResponseWithdrawalValidate,
        responseCodeOTP: String
    ) : this(
        response.withdrawalType,
        response.remitterPhoneNumber,
        response.sourceOfFund,
        response.benePhoneNumber,
        response.amount,
        response.pin,
        response.onlineSessionId,
        responseCodeOTP
    )

    /**
     * writeString accepts null, so the nullable string fields round-trip as null instead of
     * failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(withdrawalType)
        parcel.writeString(remitterPhoneNumber)
        // Nullable nested parcelables are preceded by a presence flag
        if (sourceOfFund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sourceOfFund.writeToParcel(parcel, flags)
        }
        parcel.writeString(benePhoneNumber)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(pin)
        parcel.writeString(onlineSessionId)
        parcel.writeString(responseCodeOTP)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestWithdrawalAck> {
        /**
         * Each read has to mirror the write sequence exactly. The two flag checks are phrased
         * differently (== 0 gives null; != 0 reads the object), but both treat a flag of 0 as null
         * and any other value as present.
         */
        override fun createFromParcel(parcel: Parcel): RequestWithdrawalAck =
            RequestWithdrawalAck(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<Parameters>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<RequestWithdrawalAck?> = arrayOfNulls(size)
    }
}
