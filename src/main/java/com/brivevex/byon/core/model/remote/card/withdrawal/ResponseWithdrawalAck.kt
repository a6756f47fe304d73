/*
 * Holds a withdrawal acknowledgement: amount, transaction id, OTP, card token and an untyped JSON
 * message field. The message is kept as Any? and only interpreted when getErrorMessage is called,
 * which reserializes it with Gson and parses the text as RemoteErrorMessage before mapping it to a
 * domain ErrorMessage. Parcelling follows a fixed order, with the message last through writeValue
 * and readValue.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.ErrorMessage
import com.brivevex.byon.remote.model.RemoteErrorMessage

import json.JsonFieldName

import util.JsonParser
import kotlinx.parcelize.parcelableCreator

data class ResponseWithdrawalAck(
        val amount: Parameters? = Parameters(),
        val transactionId: String? = "",
        val transactionOtp: String? = "",
        val tokenCard: String? = "",
        @field:JsonFieldName("message")
        val remoteErrorMessage: Any? = null
) : Parcelable {
        /**
         * Returns null when parsing yields null or toEntity yields null, otherwise the mapped
         * model; a null message is serialized by Gson as the JSON text null before parsing.
         */
        fun getErrorMessage(): ErrorMessage? {
                JsonParser.fromJson(RemoteErrorMessage::class.java, Gson().toJson(remoteErrorMessage))?.toEntity()?.let {
                        return it.toModel()
                }
                return null
        }

        /**
         * The message is read with readValue and this class's class loader, matching writeValue in
         * writeToParcel, so its type must be one the Parcel can marshal.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(ResponseWithdrawalAck::class.java.classLoader)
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
                parcel.writeString(transactionId)
                parcel.writeString(transactionOtp)
                parcel.writeString(tokenCard)
                // writeValue throws at runtime if the message holds a type Parcel cannot marshal.
                parcel.writeValue(remoteErrorMessage)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ResponseWithdrawalAck> {
                override fun createFromParcel(parcel: Parcel): ResponseWithdrawalAck {
                        return ResponseWithdrawalAck(parcel)
                }

                override fun newArray(size: Int): Array<ResponseWithdrawalAck?> {
                        return arrayOfNulls(size)
                }
        }
}
