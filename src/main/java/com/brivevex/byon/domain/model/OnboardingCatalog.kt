/*
 * Holds one featured product and a list of offered products, and parcels them by handing the same
 * Parcel to each part in turn.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingCatalog(
    val featuredProduct: Product = Product(),
    val offeredProducts: ProductList = ProductList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OnboardingCatalog> {

        /**
         * Reads the product first, then the list, mirroring writeToParcel; swapping either side
         * would misread the stream.
         */
        override fun createFromParcel(parcel: Parcel): OnboardingCatalog = OnboardingCatalog(
            Product.CREATOR.createFromParcel(parcel),
            ProductList.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OnboardingCatalog?> = arrayOfNulls(size)
    }

    // region Parcelable implementations
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        featuredProduct.writeToParcel(dest,flags)
        offeredProducts.writeToParcel(dest, flags)
    }
    // endregion
}
