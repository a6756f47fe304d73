/*
 * Carries the content of a product introduction: title, subtitle, HTML description, an encoded
 * image string, an image URL, an account product id and an isEmpty flag. writeToParcel writes the
 * six strings in declaration order and then the flag as an int. CREATOR reads them back in that
 * order, and the defaults give empty strings and false.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductIntro(
    val title: String = "",
    val subtitle: String = "",
    val descriptionInHtml: String = "",
    val encodedImage: String = "",
    val imageUrl: String = "",
    val accountProductId: String = "",
    val isEmpty: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(descriptionInHtml)
        parcel.writeString(encodedImage)
        parcel.writeString(imageUrl)
        parcel.writeString(accountProductId)
        // isEmpty is written last as 1 or 0, so the reader must take it only after all six
        // strings.
        parcel.writeInt(if (isEmpty) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductIntro> {
            override fun createFromParcel(parcel: Parcel) = ProductIntro(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                descriptionInHtml = parcel.readString()!!,
                encodedImage = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                accountProductId = parcel.readString()!!,
                isEmpty = parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<ProductIntro?> = arrayOfNulls(size)
        }
    }
}
