/*
 * Writes a property's two value strings and its address to a Parcel in a fixed order and rebuilds
 * the object by reading them back the same way.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PropertyAsset(
    val propertyValue: String = "",
    val assetValue: String = "",
    val address: Address = Address()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propertyValue)
        parcel.writeString(assetValue)
        address.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyAsset> {
        /**
         * Both strings come from non-null properties, so a parcel made by writeToParcel always
         * satisfies the !! checks.
         */
        override fun createFromParcel(parcel: Parcel) = PropertyAsset(
            propertyValue = parcel.readString()!!,
            assetValue = parcel.readString()!!,
            address = parcelableCreator<Address>().createFromParcel(parcel),
        )
        override fun newArray(size: Int) = arrayOfNulls<PropertyAsset>(size)
    }
}
