/*
 * Models the reply saying which transactions (purchase, sell, switch) an owned mutual fund asset
 * allows, with account details, minimum units and fees. The JSON field adapters turn numeric
 * fields that arrive as strings into Double or BigDecimal. Each constructor parameter has a
 * default. Android components pass the object through a hand-written Parcelable: writeToParcel
 * writes the fields in constructor order, and CREATOR reads them back in that same order, so the
 * two must be changed together.
 */
package com.brivevex.byon.core.model.remote.mutual_fund.owned_account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import com.brivevex.byon.core.model.remote.StringToDoubleTypeAdapter
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import json.JsonFieldAdapter
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * MFAssetCapabilityResponse
 *
 * Response model telling which transactions are allowed on an owned mutual fund asset
 */
data class MFAssetCapabilityResponse(

    /**
     * Account name
     */
    val accountName: String = "",

    /**
     * Account number
     */
    val accountNo: String = "",

    /**
     * Branch code
     */
    val branchCode: String = "",

    /**
     * Client ID
     */
    val clientId: String = "",

    /**
     * Currency type
     */
    val currencyType: String = "",

    /**
     * Allow purchase property
     */
    val isAllowPurchase: Boolean = false,

    /**
     * Allow sell property
     */
    val isAllowSell: Boolean = false,

    /**
     * Allow switch property
     */
    val isAllowSwitch: Boolean = false,

    /**
     * Expired flag
     */
    val isExpired: Boolean = false,

    /**
     * MC bit
     */
    val mcBit: String = "",

    /**
     * Product risk profile
     */
    val productRiskProfile: String = "",

    /**
     * Source of fund account
     */
    val sourceOfFund: ResponseAccount = ResponseAccount(),

    /**
     * Minimum sell unit
     */
    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val minSellUnit: Double = 0.0,

    /**
     * Minimum switch unit
     */
    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val minSwitchUnit: Double = 0.0,

    /**
     * Minimum unit remaining
     */
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val minUnitRemaining: BigDecimal = DecimalDefaults.defaultValue(),

    /**
     * Sell fee
     */
    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val sellFee: Double = 0.0,

    /**
     * Switch fee
     */
    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val switchFee: Double = 0.0

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFAssetCapabilityResponse> = object : Parcelable.Creator<MFAssetCapabilityResponse> {
            override fun createFromParcel(parcel: Parcel): MFAssetCapabilityResponse {
                // Values are read by position, so their order and types must match writeToParcel
                // exactly, or every later field gets a shifted value. The !! calls rely on the
                // strings having been written non-null, which the non-null String properties
                // ensure.
                return MFAssetCapabilityResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readDouble(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<MFAssetCapabilityResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeString(accountNo)
        parcel.writeString(branchCode)
        parcel.writeString(clientId)
        parcel.writeString(currencyType)
        // Booleans are stored as ints, 1 or 0, and createFromParcel restores them with != 0, so
        // true becomes 1 and then true again.
        parcel.writeInt(if (isAllowPurchase) 1 else 0)
        parcel.writeInt(if (isAllowSell) 1 else 0)
        parcel.writeInt(if (isAllowSwitch) 1 else 0)
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeString(mcBit)
        parcel.writeString(productRiskProfile)
        // The account's fields go inline with no null marker or class name, and createFromParcel
        // reads them back with parcelableCreator<ResponseAccount>().
        sourceOfFund.writeToParcel(parcel, flags)
        parcel.writeDouble(minSellUnit)
        parcel.writeDouble(minSwitchUnit)
        // The BigDecimal goes through Java serialization and is cast back on read, so it keeps its
        // exact digits and scale instead of rounding through a double.
        parcel.writeSerializable(minUnitRemaining)
        parcel.writeDouble(sellFee)
        parcel.writeDouble(switchFee)
    }
}
