/*
 * Models one account returned for card features and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the twelve strings in declaration order, then the balance count
 * and each balance. The Parcel constructor, reached through CREATOR.createFromParcel, must read
 * them back in exactly that order, and readBalances rebuilds the list.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccountBalance

data class Accounts(
    val productCode: String = "",
    val productName: String = "",
    val accountNo: String = "",
    val accountType: String = "",
    val accountCcy: String = "",
    val branchCode: String = "",
    val mcBit: String = "",
    val dynamicAccountID: String = "",
    val bankCode: String = "",
    val bankName: String = "",
    val description: String = "",
    val imageInfo: String = "",
    val accountBalances: List<ResponseAccountBalance> = listOf()
) : Parcelable {
    /**
     * Reads the twelve strings in the order writeToParcel writes them. A null string makes !!
     * throw a NullPointerException, and reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        readBalances(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(accountNo)
        parcel.writeString(accountType)
        parcel.writeString(accountCcy)
        parcel.writeString(branchCode)
        parcel.writeString(mcBit)
        parcel.writeString(dynamicAccountID)
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        parcel.writeString(description)
        parcel.writeString(imageInfo)
        // Size followed by each balance, without per-item null markers
        parcel.writeInt(accountBalances.size)
        for (balance in accountBalances) {
            balance.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Accounts> {
        override fun createFromParcel(parcel: Parcel): Accounts {
            return Accounts(parcel)
        }

        override fun newArray(size: Int): Array<Accounts?> {
            return arrayOfNulls(size)
        }

        /**
         * Rebuilds the list written by writeToParcel: it reads the count, then asks
         * ResponseAccountBalance.CREATOR for that many items, so each balance's own write and read
         * must consume the same data. For example, a count of 2 gives two createFromParcel calls,
         * and a count of 0 returns an empty list.
         */
        private fun readBalances(parcel: Parcel): List<ResponseAccountBalance> {
            val size = parcel.readInt()
            val list = ArrayList<ResponseAccountBalance>(size)
            var index = 0
            while (index != size) {
                list.add(ResponseAccountBalance.CREATOR.createFromParcel(parcel))
                index++
            }
            return list
        }
    }
}
