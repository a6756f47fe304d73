/*
 * Carries a portfolio description and its composition entries across an Android Parcel.
 * writeToParcel writes the description, then the entry count, then each entry in order, and the
 * Parcel constructor must read them back in exactly that sequence.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InvestmentPortfolio(
	val description: String = "",
	val compositions: List<ChartData> = emptyList()
): Parcelable {
    /**
     * The count read here decides how many entries are rebuilt, one after another from the same
     * Parcel; for example, a count of 3 reads three ChartData records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { ChartData.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(compositions.size)
        for (composition in compositions) {
            composition.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<InvestmentPortfolio> {
        override fun createFromParcel(parcel: Parcel): InvestmentPortfolio {
            return InvestmentPortfolio(parcel)
        }

        override fun newArray(size: Int): Array<InvestmentPortfolio?> {
            return arrayOfNulls(size)
        }
    }
}
