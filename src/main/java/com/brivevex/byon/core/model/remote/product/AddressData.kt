/*
 * Holds an address broken into province, district or city, kecamatan, kelurahan, rt, rw and postal
 * code, and makes it Parcelable. writeToParcel writes the eight fields in declared order, and
 * Creator reads them back in that same order, so the two must change together. Only rt and rw may
 * be null.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class AddressData(
    val address: String = "",
    val postalCode: String = "",
    val province: String = "",
    val districtCity: String = "",
    val kecamatan: String = "",
    val kelurahan: String = "",
    val rt: String? = "",
    val rw: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the read order in createFromParcel; a new field goes into both
        // at the same position.
        parcel.writeString(address)
        parcel.writeString(postalCode)
        parcel.writeString(province)
        parcel.writeString(districtCity)
        parcel.writeString(kecamatan)
        parcel.writeString(kelurahan)
        // rt and rw are nullable, and writeString accepts null for them.
        parcel.writeString(rt)
        parcel.writeString(rw)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddressData> {
        override fun createFromParcel(parcel: Parcel): AddressData {
            // The first six reads use !!, so a null there throws; writeToParcel never writes null
            // for them because those properties are non-null.
            return AddressData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressData> = Creator()
    }
}
