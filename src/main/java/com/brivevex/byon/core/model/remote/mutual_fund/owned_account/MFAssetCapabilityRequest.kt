package com.brivevex.byon.core.model.remote.mutual_fund.owned_account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.StringToDoubleTypeAdapter
import json.JsonFieldAdapter

/**
 * MFAssetCapabilityRequest
 *
 * Request model for checking which transactions are allowed on an owned mutual fund asset
 */
data class MFAssetCapabilityRequest(

    /**
     * Client code for checking
     */
    val clientCode: String,

    /**
     * Product code for checking
     */
    val productCode: String,

    /**
     * Nav amount for checking.
     */
    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val navAmount: Double

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFAssetCapabilityRequest> = object : Parcelable.Creator<MFAssetCapabilityRequest> {
            override fun createFromParcel(parcel: Parcel): MFAssetCapabilityRequest {
                // Reads must follow the write order in writeToParcel: clientCode, productCode,
                // then navAmount. The !! throws if either string comes back null.
                return MFAssetCapabilityRequest(parcel.readString()!!, parcel.readString()!!, parcel.readDouble())
            }

            override fun newArray(size: Int): Array<MFAssetCapabilityRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the layout that createFromParcel reads back. Reordering one side alone
     * scrambles the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientCode)
        parcel.writeString(productCode)
        parcel.writeDouble(navAmount)
    }
}
