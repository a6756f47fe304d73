/*
 * Carries a chosen account, a transaction summary and a type string between Android components by
 * flattening them into a Parcel by hand. writeToParcel writes the three fields in a fixed order,
 * and CREATOR reads them back in that same order, so the two methods must change together.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.goldsavings.GoldSavingsTransactionSummaryResponse
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

data class GoldSavingsData(
    var selectedAccount: ResponseAccount = ResponseAccount(),
    var transactionSummaryResponse: GoldSavingsTransactionSummaryResponse = GoldSavingsTransactionSummaryResponse(),
    var type: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GoldSavingsData> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsData {
            // Nested objects are read straight from their own creators because writeToParcel
            // stored their fields inline, with no class name or null marker in front.
            return GoldSavingsData(
                parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                GoldSavingsTransactionSummaryResponse.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoldSavingsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        selectedAccount.writeToParcel(parcel, flags)
        transactionSummaryResponse.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }
}
