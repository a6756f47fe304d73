/*
 * Bundles two MutualFundBuySpec values, a summary and a transaction, and makes the pair
 * Parcelable. Each spec is written and read as a nested Parcelable, so both sides must keep the
 * same order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.MutualFundBuySpec

data class MutualFundData(
    val summaryData: MutualFundBuySpec = MutualFundBuySpec(),
    var transactionData: MutualFundBuySpec = MutualFundBuySpec()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the class name before each spec's contents, which is why the
        // reader uses readParcelable with a class loader.
        out.writeParcelable(summaryData, flags)
        out.writeParcelable(transactionData, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MutualFundData> {
        override fun createFromParcel(parcel: Parcel): MutualFundData {
            // Arguments are read in write order, summary first then transaction; the !! fails on a
            // spec that was written as null.
            return MutualFundData(
                parcel.readParcelable(MutualFundData::class.java.classLoader)!!,
                parcel.readParcelable(MutualFundData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MutualFundData?> {
            return arrayOfNulls(size)
        }
    }
}
