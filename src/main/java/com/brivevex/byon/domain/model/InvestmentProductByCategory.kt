/*
 * Groups products under one category name and writes them as the category string, then the product
 * count, then each product's own fields. It relies on InvestmentProduct keeping its write and read
 * order in step.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InvestmentProductByCategory(
	val productCategory: String = "",
	val products: List<InvestmentProduct> = emptyList()
): Parcelable {
    /**
     * An empty list was written with a count of 0, so the builder here reads no products.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { InvestmentProduct.CREATOR.createFromParcel(parcel) }
    )

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(productCategory)
		dest.writeInt(products.size)
		for (product in products) {
			product.writeToParcel(dest, flags)
		}
	}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<InvestmentProductByCategory> {
        override fun createFromParcel(parcel: Parcel): InvestmentProductByCategory {
            return InvestmentProductByCategory(parcel)
        }

        override fun newArray(size: Int): Array<InvestmentProductByCategory?> {
            return arrayOfNulls(size)
        }
    }
}
