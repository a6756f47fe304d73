/*
 * Carries an exchange rate lookup's currency pair, service code, account number and journey as a
 * Parcelable, flattening the five strings in a fixed order and rebuilding them through CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ExchangeRateInquiry(
    val sellCurrencyCode: String = "",
    val buyCurrencyCode: String = "",
    val serviceCode: String = "",
    val accountNumber: String = "",
    val journey: String = ""
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order must match createFromParcel, since fields are read back by position; swapping two
     * writes would swap the values on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sellCurrencyCode)
        dest.writeString(buyCurrencyCode)
        dest.writeString(serviceCode)
        dest.writeString(accountNumber)
        dest.writeString(journey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeRateInquiry> {
            // Each non-null assertion throws if that slot in the parcel holds null.
            override fun createFromParcel(parcel: Parcel): ExchangeRateInquiry = ExchangeRateInquiry(
                sellCurrencyCode = parcel.readString()!!,
                buyCurrencyCode = parcel.readString()!!,
                serviceCode = parcel.readString()!!,
                accountNumber = parcel.readString()!!,
                journey = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ExchangeRateInquiry?> = arrayOfNulls(size)
        }
    }
}
