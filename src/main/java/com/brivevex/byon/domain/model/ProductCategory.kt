/*
 * Defines ProductCategory, a flat entry with text fields, a product code and an isSelected flag,
 * and makes it Parcelable. writeToParcel writes the six strings and then the flag, and
 * Creator.createFromParcel reads them in exactly that order, so both sides must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults let ProductCategory() stand for an empty, unselected entry.
 */
data class ProductCategory(
    val key: String = "",
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val categoryId: String = "",
    val productCode: String = "",
    val isSelected: Boolean = false
) : Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = Creator()
    }

    class Creator : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory {
            return ProductCategory(
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                categoryId = parcel.readString()!!,
                productCode = parcel.readString()!!,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(categoryId)
        parcel.writeString(productCode)
        // isSelected becomes 1 or 0, and the reader maps any nonzero int back to true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
