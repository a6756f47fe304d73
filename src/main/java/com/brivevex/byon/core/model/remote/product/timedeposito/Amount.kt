/*
 * Holds a minimum and maximum BigDecimal bound and parcels them by hand: writeToParcel stores both
 * as Serializable values, and the nested Creator reads them back in the same order, min then max.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class Amount(
    val minAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maxAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(minAmount)
        dest.writeSerializable(maxAmount)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount = Amount(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal
        )

        override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by
         * reflection when it rebuilds an Amount from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = Creator()
    }
}
