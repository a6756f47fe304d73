/*
 * Holds a mailing address as six strings plus a phone number, each empty by default, and makes it
 * Parcelable. writeToParcel emits the seven strings in declaration order, and Creator reads them
 * back in that order to rebuild the object.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class MailingAddressInformation(
    val address: String= "",
    val province: String= "",
    val kabupaten: String= "",
    val kecamatan: String= "",
    val kelurahan: String= "",
    val postalCode: String= "",
    val phoneNumber: String= ""
) : Parcelable {

    /**
     * Adding a field means adding a write here and a read at the same position in
     * createFromParcel. Otherwise parcels written by one side are misread by the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(province)
        parcel.writeString(kabupaten)
        parcel.writeString(kecamatan)
        parcel.writeString(kelurahan)
        parcel.writeString(postalCode)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MailingAddressInformation> {
        override fun createFromParcel(parcel: Parcel): MailingAddressInformation {
            // Seven reads, one per written string. Each !! throws a NullPointerException if the
            // parcel holds a null at that position.
            return MailingAddressInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MailingAddressInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailingAddressInformation> = Creator()
    }
}
