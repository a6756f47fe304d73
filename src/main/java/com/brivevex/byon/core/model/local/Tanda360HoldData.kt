/*
 * Carries a cash-back apply response and its summary request data between Android components as
 * one Parcelable. writeToParcel writes both inline, apply response first, and the Creator reads
 * them back in that same order with each type's own creator.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryResponse
import kotlinx.parcelize.parcelableCreator

data class Tanda360HoldData(
    val applyResponse: SavingPlanCashBackApplyResponse = SavingPlanCashBackApplyResponse(),
    val requestData: SavingPlanCashBackSummaryResponse = SavingPlanCashBackSummaryResponse()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tanda360HoldData> = Creator()
    }

    class Creator : Parcelable.Creator<Tanda360HoldData> {
        override fun createFromParcel(source: Parcel): Tanda360HoldData = with(source) {
            Tanda360HoldData(
                applyResponse = parcelableCreator<SavingPlanCashBackApplyResponse>().createFromParcel(this),
                requestData = SavingPlanCashBackSummaryResponse.CREATOR.createFromParcel(this)
            )
        }
        override fun newArray(size: Int): Array<Tanda360HoldData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These writes carry no class name, so the reader must already know each type, and
        // swapping the two calls would misalign createFromParcel.
        applyResponse.writeToParcel(dest, flags)
        requestData.writeToParcel(dest, flags)
    }
}
