/*
 * Holds one mutual fund product entry, with its client, product, account and net asset value
 * fields, so it can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor reads them back in exactly that order,
 * so the two must change together. CREATOR builds instances through that constructor.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class MutualFundApplyUnit(
    val clientId: String = "",
    val clientCode: String = "",
    val productCode: String = "",
    val productName: String = "",
    val productCategory: String = "",
    val productRiskProfile: String = "",
    val percentage: BigDecimal = DecimalDefaults.defaultValue(),
    val accountCurrency: String = "",
    val accountNumber: String = "",
    val suitabilityBit: Boolean = false,
    val netAssetValueAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val netAssetValueDateInIso: String = "",
    val minimumRemainUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val icon: String = ""
): Parcelable {

    /**
     * Rebuilds the entry by reading fields in the same order writeToParcel wrote them. A null
     * string throws through the !!, and decimals come back by Java deserialization cast to
     * BigDecimal.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(clientCode)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productCategory)
        parcel.writeString(productRiskProfile)
        // BigDecimal is Serializable, so its scale and value survive the round trip without
        // converting to a double.
        parcel.writeSerializable(percentage)
        parcel.writeString(accountCurrency)
        parcel.writeString(accountNumber)
        // The Boolean is stored as an int, 1 or 0, because the reader treats any non-zero int as
        // true.
        parcel.writeInt(if (suitabilityBit) 1 else 0)
        parcel.writeSerializable(netAssetValueAmount)
        parcel.writeString(netAssetValueDateInIso)
        parcel.writeSerializable(minimumRemainUnit)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MutualFundApplyUnit> {
            override fun createFromParcel(parcel: Parcel): MutualFundApplyUnit {
                return MutualFundApplyUnit(parcel)
            }

            // Only allocates an array of nulls for the Parcelable framework. No entries are
            // created here.
            override fun newArray(size: Int): Array<MutualFundApplyUnit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
