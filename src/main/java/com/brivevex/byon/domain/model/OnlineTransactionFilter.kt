/*
 * Carries the criteria for querying online transactions between Android components as a Parcel:
 * selected accounts, selected filter values, a start and end date, pagination and a card number.
 * The fields are written in declaration order, and the two string lists use writeStringList paired
 * with createStringArrayList.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OnlineTransactionFilter(
    val selectedAccount: List<String> = listOf(),
    val selectedFilter: List<String> = listOf(),
    val startDate: String = "",
    val endDate: String = "",
    val pagination: Pagination = Pagination(),
    val cardNumber: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(selectedAccount)
        parcel.writeStringList(selectedFilter)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        pagination.writeToParcel(parcel, flags)
        parcel.writeString(cardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnlineTransactionFilter> {
        override fun createFromParcel(parcel: Parcel): OnlineTransactionFilter {
            // Kotlin evaluates these arguments left to right, so the reads follow the order of
            // writeToParcel; swapping two of them would silently exchange values such as startDate
            // and endDate.
            return OnlineTransactionFilter(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Pagination.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnlineTransactionFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineTransactionFilter> = Creator()
    }
}
