/*
 * Holds ten confirmation fields, one of them a nested AddressData, and moves them through an
 * Android Parcel. writeToParcel and createFromParcel must keep the same field order, because
 * Parcel values carry no names; the address sits inline between sendAtm and name.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class ResponseConfirmationProduct(
    val baseCurrency: String = "",
    val purpose: String = "",
    val sourceOfFund: String = "",
    val createAtm: String = "",
    val sendAtm: String = "",
    val address: AddressData = AddressData(),
    val name: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    var onlineSessionId: String = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ResponseConfirmationProduct> {
        /**
         * Each string read uses !!, so a null string at any of these positions throws a
         * NullPointerException. The arguments follow the constructor's declared property order.
         */
        override fun createFromParcel(parcel: Parcel): ResponseConfirmationProduct {
            return ResponseConfirmationProduct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                AddressData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseConfirmationProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseCurrency)
        parcel.writeString(purpose)
        parcel.writeString(sourceOfFund)
        parcel.writeString(createAtm)
        parcel.writeString(sendAtm)
        // AddressData writes its own fields straight into this parcel, so AddressData.CREATOR must
        // read them back at the same point.
        address.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(onlineSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

}
