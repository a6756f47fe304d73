/*
 * Holds an investment product inquiry result (risk profile text, approval flag, category names,
 * products and a footnote) so it can be passed through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel is read
 * strictly in sequence. Each product is delegated to InvestmentProduct's own parcel methods, after
 * a count of how many follow.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InvestmentProductInquiry(
    val customerRiskProfile: String = "",
    val customerRiskProfileDescription: String = "",
    val lastUpdateRiskProfile: String = "",
    val isInvestmentApproved: Boolean = false,
    val categories: List<String> = emptyList(),
    val products: List<InvestmentProduct> = emptyList(),
    val footnote: String = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InvestmentProductInquiry> {
        override fun createFromParcel(parcel: Parcel): InvestmentProductInquiry {
            // Reads mirror writeToParcel exactly; each !! throws NullPointerException if the
            // parcel yields a null string or list at that spot.
            return InvestmentProductInquiry(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                // Products are stored as a count followed by each product's own parcel data
                List(parcel.readInt()) { InvestmentProduct.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InvestmentProductInquiry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerRiskProfile)
        dest.writeString(customerRiskProfileDescription)
        dest.writeString(lastUpdateRiskProfile)
        // The flag travels as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (isInvestmentApproved) 1 else 0)
        dest.writeStringList(categories)
        // With an empty list this writes 0, so the reader builds an empty list and goes straight
        // on to the footnote.
        dest.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(dest, flags)
        }
        dest.writeString(footnote)
    }
}
