/*
 * Holds a request's strings, an address and a list of tac strings, and makes them Parcelable so
 * they can be passed in a Bundle or Intent. writeToParcel flattens the fields in a fixed order,
 * and CREATOR hands the parcel to the private constructor, which reads them back in that same
 * order. Any field that is added or moved must change both places together.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class RequestAcknowledgeProduct(
    val baseCurrency: String,
    val purpose: String,
    val sourceOfFund: String,
    val createAtm: String,
    val sendAtm: String,
    val phoneNumber: String,
    var otp: String,
    var email: String = "",
    var address: AddressData,
    var tac: List<String> = listOf(),
    var onlineSessionId: String
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Each !! throws NullPointerException if a
     * string slot held null, which a parcel written by this class never contains.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AddressData.CREATOR.createFromParcel(parcel),
        tac = parcel.createStringArrayList()!!,
        onlineSessionId = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseCurrency)
        parcel.writeString(purpose)
        parcel.writeString(sourceOfFund)
        parcel.writeString(createAtm)
        parcel.writeString(sendAtm)
        parcel.writeString(phoneNumber)
        parcel.writeString(otp)
        parcel.writeString(email)
        // The address is written inline with no class name, so the reader must call
        // AddressData.CREATOR directly at this same position.
        address.writeToParcel(parcel, flags)
        // Paired with createStringArrayList on the read side, so an empty tac list comes back as
        // an empty list, not null.
        parcel.writeStringList(tac)
        parcel.writeString(onlineSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestAcknowledgeProduct> {
        override fun createFromParcel(parcel: Parcel): RequestAcknowledgeProduct {
            return RequestAcknowledgeProduct(parcel)
        }

        override fun newArray(size: Int): Array<RequestAcknowledgeProduct?> {
            return arrayOfNulls(size)
        }
    }
}
