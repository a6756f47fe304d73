/*
 * Carries the result of a Mudharabah application across Android processes as a Parcelable.
 * writeToParcel writes the fields one after another in a fixed order, with address and products
 * flattened inline. Creator.createFromParcel reads them back in that same order. The product list
 * is stored as a count, and the reader fills a list until that count is reached.
 */
package com.brivevex.byon.core.model.remote.product.mudharabah

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import com.brivevex.byon.core.model.remote.product.AddressData

data class ResponseApplyMudharabah(
    val name: String = "",
    val email: String = "",
    val address: AddressData = AddressData(),
    val phoneNumber: String = "",
    val defaultCurrency: String = "",
    val cardDeliveryOption: String = "",
    val products: List<Products> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so this write order must match createFromParcel exactly; adding
     * or reordering a field needs the same change on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.email)
        // Address is written inline by its own writeToParcel, with no class header, so the reader
        // calls AddressData.CREATOR directly.
        this.address.writeToParcel(dest, flags)
        dest.writeString(this.phoneNumber)
        dest.writeString(this.defaultCurrency)
        dest.writeString(this.cardDeliveryOption)
        ParcelListWriter.writeSizeAndIterate(this.products, dest).let { iterator ->
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseApplyMudharabah> = Creator()
    }

    class Creator : Parcelable.Creator<ResponseApplyMudharabah> {
        override fun createFromParcel(source: Parcel): ResponseApplyMudharabah {
            // The !! throws NullPointerException if a null string was read, for example when the
            // writer's field order differs.
            val name = source.readString()!!
            val email = source.readString()!!
            val address = AddressData.CREATOR.createFromParcel(source)
            val phoneNumber = source.readString()!!
            val defaultCurrency = source.readString()!!
            val cardDeliveryOption = source.readString()!!
            // The product list is written as its size followed by each item
            val size = source.readInt()
            // A negative size makes this constructor throw IllegalArgumentException.
            val products = ArrayList<Products>(size)
            var index = 0
            while (index != size) {
                // The loop ends only when the returned index equals size, so each call must return
                // the position after the items it added.
                index = ParcelListReader.addFromParcel(Products.CREATOR, source, products, index, 1)
            }
            return ResponseApplyMudharabah(
                name = name,
                email = email,
                address = address,
                phoneNumber = phoneNumber,
                defaultCurrency = defaultCurrency,
                cardDeliveryOption = cardDeliveryOption,
                products = products
            )
        }

        override fun newArray(size: Int): Array<ResponseApplyMudharabah?> {
            return arrayOfNulls(size)
        }
    }
}
