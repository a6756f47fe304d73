/*
 * Holds the text and link fields that describe one account product, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the eight strings in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order to rebuild the object.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AccountProduct(
    val key: String = "",
    val productCode: String = "",
    val productTitle: String = "",
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val urlWebView: String = "",
    val imageUrl: String = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountProduct> {
        override fun createFromParcel(parcel: Parcel): AccountProduct {
            // Reads must follow the exact field order used in writeToParcel. Swapping two lines
            // would silently put, say, the title into subtitle. The non-null assertions hold
            // because every property is a non-null String, so writeToParcel never stores a null.
            return AccountProduct(
                key = parcel.readString()!!,
                productCode = parcel.readString()!!,
                productTitle = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                description = parcel.readString()!!,
                urlWebView = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AccountProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(key)
        parcel.writeString(productCode)
        parcel.writeString(productTitle)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(urlWebView)
        parcel.writeString(imageUrl)
    }

}
