/*
 * Holds the admin fee and the minimum and maximum amount bounds as BigDecimal values that can pass
 * through an Android Parcel. writeToParcel serializes the three fields in constructor order, and
 * Creator.createFromParcel reads them back in that order, so the two lists must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class CashInValues(
        val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
        val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
        val maximumAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(adminFee)
        out.writeSerializable(minimumAmount)
        out.writeSerializable(maximumAmount)
    }

    class Creator : Parcelable.Creator<CashInValues> {
        override fun createFromParcel(parcel: Parcel): CashInValues {
            // Each readSerializable result is cast to BigDecimal; a null or another type in a slot
            // fails the cast and stops unparceling.
            return CashInValues(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<CashInValues?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashInValues> = Creator()
    }
}
