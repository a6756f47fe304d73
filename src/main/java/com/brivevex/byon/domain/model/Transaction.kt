/*
 * Transaction is a value type that flattens itself into an Android Parcel and rebuilds itself from
 * one. The Parcel constructor must read fields in exactly the order writeToParcel writes them, and
 * each list is preceded by its element count. The no-argument constructor supplies empty strings,
 * false flags and empty lists.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Transaction(
    val identifier: String,
    val isCancelable: Boolean,
    val headlines: List<String>,
    val tags: List<Tag>,
    val isEmpty: Boolean,
    val bankContract: List<BankContact>,
    val transactionTimeCategory: String,
) : Parcelable {

    /**
     * Reads mirror the order in writeToParcel. Booleans come back as nonzero ints, and each !!
     * throws if the parcel holds null where a string or string list is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        List(parcel.readInt()) { Tag.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        List(parcel.readInt()) { parcelableCreator<BankContact>().createFromParcel(parcel) },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeInt(if (isCancelable) 1 else 0)
        parcel.writeStringList(headlines)
        // The count goes first so the reader knows how many Tag records follow; for two tags it
        // writes 2, then each tag's own fields.
        parcel.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isEmpty) 1 else 0)
        parcel.writeInt(bankContract.size)
        for (contact in bankContract) {
            contact.writeToParcel(parcel, flags)
        }
        parcel.writeString(transactionTimeCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

    constructor() : this(
        identifier = "",
        isCancelable = false,
        headlines = emptyList(),
        tags = emptyList(),
        isEmpty = false,
        bankContract = emptyList(),
        transactionTimeCategory = ""
    )

}
