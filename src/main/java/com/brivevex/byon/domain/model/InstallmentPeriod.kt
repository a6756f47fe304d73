/*
 * Holds one numbered period of an installment plan with its installment, principal and interest
 * amounts, and moves it through Android Parcels. writeToParcel writes the period number and then
 * each amount, and CREATOR.createFromParcel reads them back in that same order, so both sides must
 * change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class InstallmentPeriod(
    val period: Int = 0,
    val installmentAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val principalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val interestAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {
    /**
     * The amounts are written as serializable objects, so their exact scale is kept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(period)
        parcel.writeSerializable(installmentAmount)
        parcel.writeSerializable(principalAmount)
        parcel.writeSerializable(interestAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallmentPeriod> {
        override fun createFromParcel(parcel: Parcel): InstallmentPeriod {
            // Each readSerializable result is cast to BigDecimal, so a null or other type at that
            // position makes the cast throw.
            return InstallmentPeriod(
                period = parcel.readInt(),
                installmentAmount = parcel.readSerializable() as BigDecimal,
                principalAmount = parcel.readSerializable() as BigDecimal,
                interestAmount = parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<InstallmentPeriod?> {
            return arrayOfNulls(size)
        }
    }
}
