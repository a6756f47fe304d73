/*
 * Models an insured building as value and asset strings plus a BancaMailingAddress, taken from
 * InsuredBuildingFormData or a Parcel. The address is written inline after both strings, and
 * reading depends on that order.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.local.InsuredBuildingFormData
import kotlinx.parcelize.parcelableCreator

data class BancaInsuredProperty(
    val propertyValue: String = "",
    val assetValue: String = "",
    val propertyAddressInformation: BancaMailingAddress = BancaMailingAddress()
) : Parcelable {

    /**
     * Reads the address through BancaMailingAddress's creator, since writeToParcel stores its
     * fields with no class-name prefix.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<BancaMailingAddress>().createFromParcel(parcel)
    )

    /**
     * Maps buildingValue to propertyValue and buildingAsset to assetValue, and hands the whole
     * form to BancaMailingAddress.
     */
    constructor(data: InsuredBuildingFormData) : this(
        data.buildingValue,
        data.buildingAsset,
        BancaMailingAddress(data)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propertyValue)
        parcel.writeString(assetValue)
        propertyAddressInformation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BancaInsuredProperty> {
        override fun createFromParcel(parcel: Parcel): BancaInsuredProperty {
            return BancaInsuredProperty(parcel)
        }

        override fun newArray(size: Int): Array<BancaInsuredProperty?> {
            return arrayOfNulls(size)
        }
    }
}
