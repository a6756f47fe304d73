/*
 * Holds one product package with its tenor choices and display data, and flattens it into an
 * Android Parcel and back. writeToParcel emits the fields in a fixed order, and
 * Creator.createFromParcel reads them in exactly that order, so any field that is added, removed
 * or reordered must change both methods together. Nested Amount and ProductTenor values are
 * written inline through their own writeToParcel and read back through their CREATOR objects.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductPackage(
    val id: String = "",
    val title: String = "",
    val amount: Amount = Amount(),
    val productTenors: List<ProductTenor> = listOf(),
    val selectedProductTenor: ProductTenor = ProductTenor(),
    val programGroupCode: String = "",
    val descriptionProgramGroupCode: String = "",
    val groupProgType: String = "",
    val firstGradientColor: String = "",
    val lastGradientColor: String = "",
    val images: List<String> = listOf(),
    val minimumTenorInMonth: Int = 0,
    val maximumTenorInMonth: Int = 0,
    val applyProductId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Amount is written with no length prefix, so its reader must consume exactly what this
        // call writes before the tenor count is read.
        amount.writeToParcel(parcel, flags)
        // Tenor list is written as its size followed by each element
        parcel.writeInt(productTenors.size)
        for (tenor in productTenors) {
            tenor.writeToParcel(parcel, flags)
        }
        // The selected tenor comes after the whole list, so the reader takes it only once the loop
        // has read all size elements.
        selectedProductTenor.writeToParcel(parcel, flags)
        parcel.writeString(programGroupCode)
        parcel.writeString(descriptionProgramGroupCode)
        parcel.writeString(groupProgType)
        parcel.writeString(firstGradientColor)
        parcel.writeString(lastGradientColor)
        // Written with writeStringList and read back with createStringArrayList, which keeps the
        // element order.
        parcel.writeStringList(images)
        parcel.writeInt(minimumTenorInMonth)
        parcel.writeInt(maximumTenorInMonth)
        parcel.writeString(applyProductId)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPackage> = Creator()
    }

    class Creator : Parcelable.Creator<ProductPackage> {
        override fun createFromParcel(parcel: Parcel): ProductPackage {
            // The !! assumes the string slot was written non-null, which holds for data from
            // writeToParcel because every String field is non-nullable.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val amount = Amount.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val productTenors = ArrayList<ProductTenor>(size)
            var i = 0
            while (i != size) {
                productTenors.add(ProductTenor.CREATOR.createFromParcel(parcel))
                i++
            }
            // Kotlin evaluates arguments left to right, so these inline reads run in write order:
            // for example, the selected tenor is read right after the list, then programGroupCode.
            return ProductPackage(
                id,
                title,
                amount,
                productTenors,
                ProductTenor.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductPackage?> {
            return arrayOfNulls(size)
        }
    }
}
