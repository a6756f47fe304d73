/*
 * Describes one investment product, with prices held as BigDecimal and flags as booleans, and
 * writes all fifteen fields to an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor go through the fields in the same fixed order, so
 * reordering one side alone shifts every later read.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * isSelected is the only var, so changing it after construction also changes the equals and
 * hashCode results of the instance.
 */
data class InvestmentProduct(
	val productId: String = "",
	val productName: String = "",
	val productCode: String = "",
	val netAssetValuePrice: BigDecimal = DecimalDefaults.defaultValue(),
	val currency: String = "",
	val performance: BigDecimal = DecimalDefaults.defaultValue(),
	val isRiskProfileMatch: Boolean = false,
	val iconUrl: String = "",
	val iconBase64: String = "",
	val productCategory: String = "",
	val riskProfile: String = "",
	val maturityDate: String = "",
	var isSelected: Boolean = false,
	val accountName: String = "",
	val description: String = ""
) : Parcelable {
    /**
     * Booleans come back as ints, where any nonzero value means true. The two BigDecimal values go
     * through Java serialization and are cast back here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
		parcel.readSerializable() as BigDecimal,
		parcel.readString()!!,
		parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt() != 0,
		parcel.readString()!!,
		parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
		dest.writeString(productName)
		dest.writeString(productCode)
		// BigDecimal is written as a Serializable object rather than as a string, so the matching
		// read has to cast the result.
		dest.writeSerializable(netAssetValuePrice)
		dest.writeString(currency)
		dest.writeSerializable(performance)
		// Booleans are stored as 1 or 0 because Parcel is written with plain ints here.
		dest.writeInt(if (isRiskProfileMatch) 1 else 0)
		dest.writeString(iconUrl)
		dest.writeString(iconBase64)
		dest.writeString(productCategory)
		dest.writeString(riskProfile)
		dest.writeString(maturityDate)
		dest.writeInt(if (isSelected) 1 else 0)
		dest.writeString(accountName)
		dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<InvestmentProduct> {
        override fun createFromParcel(parcel: Parcel): InvestmentProduct {
            return InvestmentProduct(parcel)
        }

        override fun newArray(size: Int): Array<InvestmentProduct?> {
            return arrayOfNulls(size)
        }
    }
}
