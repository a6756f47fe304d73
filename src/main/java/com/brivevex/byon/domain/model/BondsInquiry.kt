/*
 * Carries the parameters for a bond inquiry across an Android Parcel: currency, a start and end
 * time, product code, account and security numbers, and a net asset value. The six strings are
 * written first and the BigDecimal last, and createFromParcel must read them in exactly that
 * order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class BondsInquiry(
    val productCurrency: String = "",
    val startTimeInTime24: String = "",
    val endTimeInTime24: String = "",
    val productCode: String = "",
    val productAccountNumber: String = "",
    val securityNumber: String = "",
    val netAssetValueAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    /**
     * Adding a field means inserting its write here and its read in createFromParcel at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCurrency)
        parcel.writeString(startTimeInTime24)
        parcel.writeString(endTimeInTime24)
        parcel.writeString(productCode)
        parcel.writeString(productAccountNumber)
        parcel.writeString(securityNumber)
        parcel.writeSerializable(netAssetValueAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BondsInquiry> {
        /**
         * Each readString result is asserted non-null because writeToParcel only writes
         * non-nullable strings.
         */
        override fun createFromParcel(parcel: Parcel): BondsInquiry {
            return BondsInquiry(
                productCurrency = parcel.readString()!!,
                startTimeInTime24 = parcel.readString()!!,
                endTimeInTime24 = parcel.readString()!!,
                productCode = parcel.readString()!!,
                productAccountNumber = parcel.readString()!!,
                securityNumber = parcel.readString()!!,
                netAssetValueAmount = parcel.readSerializable() as BigDecimal
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BondsInquiry?> {
            return arrayOfNulls(size)
        }
    }
}
