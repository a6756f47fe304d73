/*
 * Maps one asset allocation entry of a remote mutual fund response, whose JSON keys are renamed by
 * JsonFieldName, to the domain AssetAllocation, and is Parcelable so it can travel between Android
 * components.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.AssetAllocation
import java.math.BigDecimal
import json.JsonFieldName

data class MutualFundAssetAllocation(
    /** Asset Allocation Description */
    @JsonFieldName("alokasiDesc")
    val allocationDescription: String,
    /** Asset Allocation Percentage */
    @JsonFieldName("alokasiPercentage")
    val allocationPercentage: Double,
    /** Asset Allocation Color */
    val color: String,
) : Parcelable {

    /**
     * The percentage is converted through its string form, so a Double of 12.5 becomes BigDecimal
     * 12.5 without binary rounding noise, and color is passed to colorInHex unchanged.
     */
    fun toModel() =
        AssetAllocation(
            allocationDescription = allocationDescription,
            allocationPercentage = BigDecimal(allocationPercentage.toString()),
            colorInHex = color
        )

    /**
     * Reads the description, the percentage and the color in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allocationDescription)
        parcel.writeDouble(allocationPercentage)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MutualFundAssetAllocation> {
        override fun createFromParcel(parcelO: Parcel): MutualFundAssetAllocation {
            return MutualFundAssetAllocation(parcelO)
        }

        override fun newArray(size: Int): Array<MutualFundAssetAllocation?> {
            return arrayOfNulls(size)
        }
    }
}
