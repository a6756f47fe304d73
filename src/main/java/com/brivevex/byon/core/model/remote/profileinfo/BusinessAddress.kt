/*
 * Holds a business address as six strings, each empty by default, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the nested
 * Creator reads them back in that same order. The platform reaches the Creator through the static
 * CREATOR field.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class BusinessAddress(
    val address: String= "",
    val province: String= "",
    val city: String= "",
    val kecamatan: String= "",
    val kelurahan: String= "",
    val postalCode: String= ""
) : Parcelable {

    /**
     * Parcel is positional, so the read order in createFromParcel must match this write order
     * exactly. Otherwise values silently land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(kecamatan)
        parcel.writeString(kelurahan)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BusinessAddress> {
        override fun createFromParcel(parcel: Parcel): BusinessAddress {
            return BusinessAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BusinessAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessAddress> = Creator()
    }
}
