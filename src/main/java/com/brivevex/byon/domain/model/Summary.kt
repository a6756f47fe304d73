/*
 * Pairs a BankAccount with a list of Description entries and converts them to and from an Android
 * Parcel. The account is written by its own writeToParcel and read back through
 * BankAccount.CREATOR. The descriptions follow as a count plus each item, so the constructor must
 * read the account first and the list second.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class Summary(
    val account: BankAccount = BankAccount(),
    val descriptions: List<Description> = emptyList()
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        account = BankAccount.CREATOR.createFromParcel(parcel),
        descriptions = run {
            // The count is read before any item, matching writeSizeAndIterate; for an empty list
            // it is zero and the loop never runs.
            val size = parcel.readInt()
            val list = ArrayList<Description>(size)
            var i = 0
            // Each call reads one item into the list and returns the next index
            while (i != size) {
                i = ParcelListReader.addFromParcel(Description.CREATOR, parcel, list, i, 1)
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The account goes first because the constructor reads it before the description
            // count.
            account.writeToParcel(this, flags)
            // Writes the list size and iterates over the items
            with(ParcelListWriter.writeSizeAndIterate(descriptions, out)) {
                while (hasNext()) {
                    next().writeToParcel(out, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Summary> {
        /**
         * Android finds this companion through the CREATOR name; it rebuilds a Summary from the
         * parcel's current read position.
         */
        override fun createFromParcel(parcel: Parcel): Summary {
            return Summary(parcel)
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }

}
