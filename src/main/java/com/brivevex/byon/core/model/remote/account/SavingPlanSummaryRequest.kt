/*
 * Holds the summary page request: plan type, account type, product, installment amount, tenor,
 * source of funds and purpose. Every string field is parcelled as a string, and the BigDecimal
 * amount is parcelled as a Serializable. createFromParcel reads the fields back in the same fixed
 * order.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * Request di page ini :
 *
 * 1. Summary Page
 */
data class SavingPlanSummaryRequest(
    val type: String = "FIX",
    val accountType: String,
    val productName: String,
    val installmentAmount: BigDecimal,
    val tenor: String,
    val sourceOfFundName: String,
    val purposeName: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Type is written even though it defaults to "FIX", so any other value set by the caller
        // is restored.
        out.writeString(type)
        out.writeString(accountType)
        out.writeString(productName)
        // Passing the amount as a Serializable keeps its exact value and scale, so 150000.00 comes
        // back as 150000.00 instead of as a binary double.
        out.writeSerializable(installmentAmount)
        out.writeString(tenor)
        out.writeString(sourceOfFundName)
        out.writeString(purposeName)
    }

    companion object CREATOR
        : Parcelable.Creator<SavingPlanSummaryRequest> {

        // Reads follow the write order exactly, with type first, so the "FIX" default never
        // applies here; the cast fails if the fourth item read is not a BigDecimal.
        override fun createFromParcel(parcel: Parcel): SavingPlanSummaryRequest
                = SavingPlanSummaryRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

        override fun newArray(size: Int): Array<SavingPlanSummaryRequest?>
                = arrayOfNulls(size)
    }
}
