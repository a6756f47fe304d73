/*
 * Holds one text title and value pair shown on the summary page, and parcels both strings in
 * order, title first.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Response di page ini :
 *
 * 1. Summary Page
 */
data class SavingPlanSummaryItem(
    val title: String,
    val value: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(value)
    }

    companion object CREATOR
        : Parcelable.Creator<SavingPlanSummaryItem> {

        // The !! checks rely on writeToParcel having written non-null strings, which the non-null
        // properties ensure; a null read here throws.
        override fun createFromParcel(parcel: Parcel): SavingPlanSummaryItem
                = SavingPlanSummaryItem(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<SavingPlanSummaryItem?>
                = arrayOfNulls(size)
    }
}
