/*
 * Defines Product, a record of text fields, a flag, a Tag, a list of Description items and a list
 * of benefit strings, and makes it Parcelable so Android components can pass it between them.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads the fields
 * back in that same order. The two methods must be changed together, because adding, removing or
 * reordering a field on one side shifts every later read. Tag and each Description are written and
 * read in place through their own writeToParcel and CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so Product() builds an instance with blank strings, false and
 * empty lists.
 */
data class Product(
    val key: String = "",
    val code: String = "",
    val name: String = "",
    val title: String = "",
    val subtitle: String = "",
    val type: String = "",
    val isFromApplyPage: Boolean = false,
    val tag: Tag = Tag(),
    val shortDescription: String = "",
    val descriptions: List<Description> = emptyList(),
    val urlWebView: String = "",
    val imageUrl: String = "",
    val benefits: List<String> = emptyList()
) : Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                key = parcel.readString()!!,
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                type = parcel.readString()!!,
                isFromApplyPage = parcel.readInt() != 0,
                tag = Tag.CREATOR.createFromParcel(parcel),
                shortDescription = parcel.readString()!!,
                // list is read as its size followed by each element
                descriptions = parcel.readInt().let { size ->
                    val list = ArrayList<Description>(size)
                    // For example, a written size of 2 reads two Description entries back to back
                    // before urlWebView is read.
                    var i = 0
                    while (i != size) {
                        list.add(Description.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                urlWebView = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                benefits = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(type)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isFromApplyPage) 1 else 0)
        tag.writeToParcel(parcel, flags)
        parcel.writeString(shortDescription)
        // list is written as its size followed by each element
        parcel.writeInt(descriptions.size)
        for (description in descriptions) {
            description.writeToParcel(parcel, flags)
        }
        parcel.writeString(urlWebView)
        parcel.writeString(imageUrl)
        // writeStringList here matches createStringArrayList on the read side.
        parcel.writeStringList(benefits)
    }
}
