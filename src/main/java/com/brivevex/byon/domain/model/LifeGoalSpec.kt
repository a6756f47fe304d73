/*
 * Holds six string fields tying a goal code to a product, account, type, currency and category,
 * and parcels them as six strings in declaration order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LifeGoalSpec (
    val code: String = "",
    val productCode: String = "",
    val accountNumber: String = "",
    val productType: String = "",
    val productCurrency: String = "",
    val category: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(productCode)
        parcel.writeString(accountNumber)
        parcel.writeString(productType)
        parcel.writeString(productCurrency)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeGoalSpec> {
        override fun createFromParcel(parcel: Parcel): LifeGoalSpec {
            // Arguments are positional, so they must follow writeToParcel's order exactly;
            // swapping two writes would silently swap fields such as productType and
            // productCurrency rather than fail, since all are strings.
            return LifeGoalSpec(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LifeGoalSpec?> {
            return arrayOfNulls(size)
        }
    }

}
