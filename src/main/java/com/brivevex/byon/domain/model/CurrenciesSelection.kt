/*
 * Carries a list of currency codes, transfer-service, transaction-currency and product codes, and
 * a Sharia flag between Android components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CurrenciesSelection(
    val currencies: List<String> = listOf(),
    val transferServiceCode: String? = "",
    val transactionCurrencyCode: String? = "",
    val productCode: String = "",
    val isSharia: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CurrenciesSelection> {
        override fun createFromParcel(parcel: Parcel): CurrenciesSelection {
            // Fields are read in the order writeToParcel writes them. The non-null assertions
            // throw if the currency list or product code comes back null.
            return CurrenciesSelection(
                currencies = parcel.createStringArrayList()!!,
                transferServiceCode = parcel.readString(),
                transactionCurrencyCode = parcel.readString(),
                productCode = parcel.readString()!!,
                isSharia = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CurrenciesSelection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(currencies)
        parcel.writeString(transferServiceCode)
        parcel.writeString(transactionCurrencyCode)
        parcel.writeString(productCode)
        // The Boolean is stored as an int: true is 1. Reading treats any nonzero value as true.
        parcel.writeInt(if (isSharia) 1 else 0)
    }

}
