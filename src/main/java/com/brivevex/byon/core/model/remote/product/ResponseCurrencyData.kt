/*
 * Bundles a list of BaseCurrencies with contact details, a deposit deadline and an address, and
 * flattens it into an Android Parcel. The list goes first as a count followed by each element,
 * then the scalar fields and the AddressData, and the reader consumes them in that order.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ResponseCurrencyData(
    val baseCurrencies: List<BaseCurrencies> = emptyList(),
    val name: String = "",
    val email: String? = "",
    val phoneNumber: String? = "",
    val deadlineDeposit: Double = 0.0,
    val address: AddressData = AddressData()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ResponseCurrencyData> {
        override fun createFromParcel(parcel: Parcel): ResponseCurrencyData {
            // The list is stored as its size followed by each parcelled element
            val size = parcel.readInt()
            val list = ArrayList<BaseCurrencies>(size)
            var index = 0
            // Runs exactly size times. A size of 0 reads no elements, and a size of 2 reads two
            // BaseCurrencies before name.
            while (index != size) {
                list.add(BaseCurrencies.CREATOR.createFromParcel(parcel))
                index++
            }
            // Only name is forced non-null. email and phoneNumber stay nullable, so a null written
            // for them reads back as null.
            return ResponseCurrencyData(
                list,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                AddressData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResponseCurrencyData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(baseCurrencies.size)
        for (currency in baseCurrencies) {
            currency.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeDouble(deadlineDeposit)
        address.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
