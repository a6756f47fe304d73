/*
 * Carries a cash-back summary across Android Parcels: an optional request object and an optional
 * list of summary items. writeToParcel writes each field as an int presence flag (0 for null, 1
 * otherwise) followed by its data. createFromParcel reads the same sequence back in the same
 * order, so any change to one method must be mirrored in the other.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

data class SavingPlanCashBackSummaryResponse(
    var savingPlanCashBackSummaryRequest: SavingPlanCashBackSummaryRequest? = null,
    val summaryNotes: List<SavingPlanSummaryItem>? = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The var property is copied into a local so the null check can smart-cast it, since
        // Kotlin will not smart-cast a mutable property.
        val savingPlanCashBackSummaryRequest = this.savingPlanCashBackSummaryRequest
        if (savingPlanCashBackSummaryRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            savingPlanCashBackSummaryRequest.writeToParcel(parcel, flags)
        }
        val summaryNotes = this.summaryNotes
        if (summaryNotes == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then the item count, then each item.
            parcel.writeInt(1)
            parcel.writeInt(summaryNotes.size)
            for (item in summaryNotes) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingPlanCashBackSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): SavingPlanCashBackSummaryResponse {
            val request = if (parcel.readInt() == 0) null
            else SavingPlanCashBackSummaryRequest.CREATOR.createFromParcel(parcel)
            var list: ArrayList<SavingPlanSummaryItem>? = null
            // A zero flag leaves the list null rather than empty, so a null list and an empty list
            // stay distinct across the round trip; for example, flag 1 then count 2 yields a
            // two-item ArrayList.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(SavingPlanSummaryItem.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return SavingPlanCashBackSummaryResponse(request, list)
        }

        override fun newArray(size: Int): Array<SavingPlanCashBackSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
