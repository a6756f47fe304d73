/*
 * Carries the inputs for a mutual fund insurance request (product, start date, tenor, subscription
 * type, total amount, eligibility and monthly debit limit) and parcels them for passing between
 * components. The writer and the Creator must handle the fields in the same sequence.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class MutualFundInsuranceDataSpec(
    val productCode: String = "",
    val productId: Int = 0,
    val startDateInIso: String = "",
    val tenor: Int = 0,
    val subscriptionType: String = "",
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isEligibleInsurance: Boolean = false,
    val maximumDebetInMonth: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeInt(productId)
        parcel.writeString(startDateInIso)
        parcel.writeInt(tenor)
        parcel.writeString(subscriptionType)
        // The BigDecimal goes through Java serialization because Parcel has no direct decimal
        // writer.
        parcel.writeSerializable(totalAmount)
        // Stored as 1 or 0 and restored as true for any nonzero int.
        parcel.writeInt(if (isEligibleInsurance) 1 else 0)
        parcel.writeInt(maximumDebetInMonth)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MutualFundInsuranceDataSpec> {
        /**
         * Named arguments are listed in the order the writer wrote them, and the reads happen in
         * that order; swapping two lines here shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): MutualFundInsuranceDataSpec = MutualFundInsuranceDataSpec(
            productCode = parcel.readString()!!,
            productId = parcel.readInt(),
            startDateInIso = parcel.readString()!!,
            tenor = parcel.readInt(),
            subscriptionType = parcel.readString()!!,
            totalAmount = parcel.readSerializable() as BigDecimal,
            isEligibleInsurance = parcel.readInt() != 0,
            maximumDebetInMonth = parcel.readInt()
        )

        override fun newArray(size: Int): Array<MutualFundInsuranceDataSpec?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundInsuranceDataSpec> = Creator()
    }
}
