/*
 * Holds one page of product packages together with its category, filter and pagination. It is
 * parcelled by writing those fields followed by a size-prefixed product list, and createFromParcel
 * reads them back in the same order, rebuilding each ProductPackage through that class's CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductPackageList(
    val category: String = "",
    val filter: String = "",
    val pagination: Pagination = Pagination(),
    val products: List<ProductPackage> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(filter)
        // Pagination is written inline with no length prefix, so its reader must consume exactly
        // this block before the product count.
        pagination.writeToParcel(parcel, flags)
        // Product list is written as its size followed by each element
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPackageList> = Creator()
    }

    class Creator : Parcelable.Creator<ProductPackageList> {
        override fun createFromParcel(parcel: Parcel): ProductPackageList {
            val category = parcel.readString()!!
            val filter = parcel.readString()!!
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val products = ArrayList<ProductPackage>(size)
            var i = 0
            // Reads exactly size products; for a size of 0 the loop body never runs and an empty
            // list is returned.
            while (i != size) {
                products.add(ProductPackage.CREATOR.createFromParcel(parcel))
                i++
            }
            return ProductPackageList(category, filter, pagination, products)
        }

        override fun newArray(size: Int): Array<ProductPackageList?> {
            return arrayOfNulls(size)
        }
    }
}
