/*
 * Carries one page of credit card transaction history from a remote response, with paging counts
 * and a date range, and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in lockstep: the strings go in a fixed order, and each nullable
 * Int and the nested history object are preceded by a presence flag. The CREATOR companion sends
 * unparceling back to that constructor.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponseCreditCardTransactionHistory(
    val resultCode: String? = "",
    val message: String? = "",
    val page: Int? = 0,
    val countPerPage: Int? = 0,
    val totalAllData: Int? = 0,
    val data: CreditCardTransactionHistory? = null,
    val fromDate: String? = "-",
    val toDate: String? = "-",
    val countTransaction: String? = "0",
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcelableCreator<CreditCardTransactionHistory>().createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Field order here must match the constructor exactly. For example, page = 3 writes 1 then 3,
     * while page = null writes only 0, so the reader takes two ints or one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultCode)
        parcel.writeString(message)
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        if (countPerPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countPerPage)
        }
        if (totalAllData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalAllData)
        }

        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline after its flag, so the constructor reads it with
            // that type's own creator at the same position.
            data.writeToParcel(parcel, flags)
        }

        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(countTransaction)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ResponseCreditCardTransactionHistory> {
        override fun createFromParcel(parcel: Parcel): ResponseCreditCardTransactionHistory {
            return ResponseCreditCardTransactionHistory(parcel)
        }

        override fun newArray(size: Int): Array<ResponseCreditCardTransactionHistory?> {
            return arrayOfNulls(size)
        }
    }
}
