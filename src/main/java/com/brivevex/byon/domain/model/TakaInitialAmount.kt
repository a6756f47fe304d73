/*
 * Holds an amount, a BigDecimal tenor and an upper and a lower percentage bound, and writes them
 * to a Parcel in that order. Creator.createFromParcel reads them back in the same order, so both
 * sides must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class TakaInitialAmount(
    val amount: Amount = Amount(),
    val tenor: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumPercentage: Int = 0,
    val minimumPercentage: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakaInitialAmount> = Creator()
    }

    class Creator : Parcelable.Creator<TakaInitialAmount> {
        override fun createFromParcel(parcel: Parcel): TakaInitialAmount {
            // The tenor comes back through Java serialization and is cast to BigDecimal; the cast
            // throws if the slot held null or another type.
            return TakaInitialAmount(
                Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TakaInitialAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        amount.writeToParcel(out, flags)
        // Parcel has no BigDecimal writer, so the tenor goes in as a Serializable, matching
        // readSerializable in the Creator.
        out.writeSerializable(tenor)
        // maximumPercentage is written before minimumPercentage, and the Creator's two readInt
        // calls take them in that order.
        out.writeInt(maximumPercentage)
        out.writeInt(minimumPercentage)
    }
}
