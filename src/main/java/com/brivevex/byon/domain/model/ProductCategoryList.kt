/*
 * Wraps a list of ProductCategory so the whole list can be sent as one Parcelable. writeToParcel
 * writes the count and then each element through ProductCategory.writeToParcel. createFromParcel
 * reads the count and rebuilds that many elements with ProductCategory.CREATOR, so this layout
 * depends on the field order in ProductCategory.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductCategoryList(
    val products: List<ProductCategory> = emptyList()
) : Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategoryList> = Creator()
    }

    class Creator : Parcelable.Creator<ProductCategoryList> {
        override fun createFromParcel(parcel: Parcel): ProductCategoryList {
            return ProductCategoryList(
                // list is read as its size followed by each element
                products = parcel.readInt().let { size ->
                    val list = ArrayList<ProductCategory>(size)
                    var i = 0
                    // With a written size of 0 the loop body never runs and the list stays empty,
                    // while a size of 3 reads three entries in sequence.
                    while (i != size) {
                        list.add(ProductCategory.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<ProductCategoryList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // list is written as its size followed by each element
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
    }
}
