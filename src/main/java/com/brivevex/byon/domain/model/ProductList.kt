/*
 * Bundles a list of type strings with a list of Product entries so both can travel through an
 * Android Parcel. writeToParcel and the Parcel constructor must use the same order: types, then
 * the product count, then each product.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductList(
    val types: List<String> = listOf(),
    val products: List<Product> = listOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        products = parcel.readInt().let { size ->
            ArrayList<Product>(size).apply {
                // Each Product is rebuilt by its own CREATOR, which must consume exactly what its
                // writeToParcel wrote, or every later entry is misread.
                repeat(size) { add(Product.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(types)
        // Products are written as a count followed by each entry
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductList> =
            object : Parcelable.Creator<ProductList> {
                override fun createFromParcel(parcel: Parcel) =
                    ProductList(parcel)

                override fun newArray(size: Int) =
                    arrayOfNulls<ProductList>(size)
            }
    }
}
