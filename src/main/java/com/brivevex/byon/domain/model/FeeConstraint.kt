/*
 * Carries a minimum amount, a fee, an actual fee, a currency string and a Tips description, and
 * copies them to and from an Android Parcel by hand. writeToParcel and Creator must handle the
 * fields in the same order, because a Parcel holds no field names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class FeeConstraint(
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val fee: BigDecimal = DecimalDefaults.defaultValue(),
    val actualFee: BigDecimal = DecimalDefaults.defaultValue(),
    val currency: String = "",
    val description: Tips = Tips()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(minimumAmount)
        out.writeSerializable(fee)
        out.writeSerializable(actualFee)
        out.writeString(currency)
        description.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<FeeConstraint> {

        /**
         * Reads the fields in write order; readString()!! throws if the currency came back null.
         */
        override fun createFromParcel(parcelIn: Parcel) = FeeConstraint(
            parcelIn.readSerializable() as BigDecimal,
            parcelIn.readSerializable() as BigDecimal,
            parcelIn.readSerializable() as BigDecimal,
            parcelIn.readString()!!,
            Tips.CREATOR.createFromParcel(parcelIn)
        )

        override fun newArray(size: Int): Array<FeeConstraint?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeeConstraint> = Creator()
    }
}
