/*
 * Holds a biller's account name, account number and product name, and writes them to an Android
 * Parcel so the object can be passed between components. writeToParcel and
 * Creator.createFromParcel must keep the same three-string order. fromMerchant builds a Biller
 * from a Merchant and puts the merchant's address into productName.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Biller(
    val accountName: String = "",
    val accountNumber: String = "",
    val productName: String = "",
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountName)
        out.writeString(accountNumber)
        out.writeString(productName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Biller> = Creator()

        fun fromMerchant(model: Merchant): Biller =
            Biller(
                accountName = model.name,
                accountNumber = model.accountNumber,
                productName = model.address,
            )
    }

    class Creator : Parcelable.Creator<Biller> {
        override fun createFromParcel(parcel: Parcel): Biller =
            Biller(
                accountName = parcel.readString()!!,
                accountNumber = parcel.readString()!!,
                productName = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<Biller?> = arrayOfNulls(size)
    }
}
