/*
 * Wraps a list of account products so the whole list can travel through a Parcel. writeToParcel
 * stores the list length followed by each product's own fields. createFromParcel reads that count
 * first, then rebuilds each entry through AccountProduct's creator.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AccountProducts(
   val productCategories: List<AccountProduct> = emptyList()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountProducts> {
        override fun createFromParcel(parcel: Parcel): AccountProducts {
            // Size-prefixed list of products, each read with its own creator
            val size = parcel.readInt()
            val list = ArrayList<AccountProduct>(size)
            var index = 0
            // A count of 0 yields an empty list, and a count of 2 reads two products in turn, in
            // the order they were written.
            while (index != size) {
                list.add(AccountProduct.CREATOR.createFromParcel(parcel))
                index++
            }
            return AccountProducts(
                productCategories = list
            )
        }

        override fun newArray(size: Int): Array<AccountProducts?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(productCategories.size)
        for (product in productCategories) {
            product.writeToParcel(parcel, i)
        }
    }

}
