/*
 * Holds a minimum amount, an email and a multiplier as a Parcelable. writeToParcel writes the
 * three fields in declaration order, and Creator reads them back in that same order, so both must
 * change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ApplyTakaSpec(
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val email: String = "",
    var multiplier: BigDecimal = DecimalDefaults.defaultValue(),
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Both BigDecimal values travel as Serializable and are cast back to BigDecimal when read.
        out.writeSerializable(minimumAmount)
        out.writeString(email)
        out.writeSerializable(multiplier)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApplyTakaSpec> {
        override fun createFromParcel(parcel: Parcel): ApplyTakaSpec {
            val minimumAmount = parcel.readSerializable() as BigDecimal
            val email = parcel.readString()!!
            val multiplier = parcel.readSerializable() as BigDecimal
            return ApplyTakaSpec(
                minimumAmount,
                email,
                multiplier
            )
        }

        override fun newArray(size: Int): Array<ApplyTakaSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyTakaSpec> = Creator()
    }
}
