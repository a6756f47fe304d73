/*
 * Passes a list of saving plan tenor items through Android Parcels. The list length is written
 * first, then each item in order, and reading takes that length and decodes that many items.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

data class SavingPlanTenorResponse(
    val tenors: List<SavingPlanTenorItem>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many items to read. For example, two tenors write 2
        // followed by two item bodies.
        parcel.writeInt(tenors.size)
        tenors.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavingPlanTenorResponse> {
        override fun createFromParcel(parcel: Parcel): SavingPlanTenorResponse {
            val size = parcel.readInt()
            val tenors = ArrayList<SavingPlanTenorItem>(size)
            repeat(size) {
                tenors.add(SavingPlanTenorItem.CREATOR.createFromParcel(parcel))
            }
            return SavingPlanTenorResponse(tenors)
        }

        override fun newArray(size: Int): Array<SavingPlanTenorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
