/*
 * Holds the fields of a saving plan summary request as an Android Parcelable. writeToParcel and
 * the secondary constructor must list the eleven properties in the same order, since a Parcel
 * keeps no field names. The CREATOR companion is what rebuilds an instance from a Parcel.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments, giving empty
 * strings and zero amounts.
 */
data class SavingPlanTargetSummaryRequest(
    val currencyCode: String = "",
    val productCode: String = "",
    val accountType: String = "",
    val productName: String = "",
    val installmentAmount: Int = 0,
    val initialAmount: Int = 0,
    val tenor: Double = 0.0,
    val sourceOfFundName: String = "",
    val purposeName: String = "",
    val disburseAcctNo: String = "",
    val tncCode: String = ""
) : Parcelable {
    /**
     * The !! asserts hold because every String property is non-nullable, so writeToParcel never
     * writes a null string; a Parcel written in another order would still fail here or give wrong
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(productCode)
        parcel.writeString(accountType)
        parcel.writeString(productName)
        // The amounts go into the Parcel as Int, so unlike the BigDecimal fields of the calculate
        // request they carry whole numbers only.
        parcel.writeInt(installmentAmount)
        parcel.writeInt(initialAmount)
        parcel.writeDouble(tenor)
        parcel.writeString(sourceOfFundName)
        parcel.writeString(purposeName)
        parcel.writeString(disburseAcctNo)
        parcel.writeString(tncCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingPlanTargetSummaryRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanTargetSummaryRequest {
            return SavingPlanTargetSummaryRequest(parcel)
        }

        override fun newArray(size: Int): Array<SavingPlanTargetSummaryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
