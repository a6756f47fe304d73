/*
 * Carries a gold account's balances, names and codes plus its nested Gold record, and flattens
 * them into a parcel and back. writeToParcel and the Parcel constructor share one field sequence:
 * the balance count, each balance, five strings, then the Gold block, which reuses Gold's own
 * parcel logic.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GoldAccount(
    val accountBalances: List<AccountBalance> = listOf(),
    val accountName: String = "",
    val accountNumber: String = "",
    val branchCode: String = "",
    val productName: String = "",
    val cif: String = "",
    val gold: Gold = Gold()
): Parcelable {
    constructor(parcel: Parcel) : this(
        // Balances are stored as a count followed by each entry.
        accountBalances = parcel.readInt().let { size ->
            ArrayList<AccountBalance>(size).apply {
                // parcelableCreator looks up AccountBalance's Parcelable creator, so each entry is
                // read with the layout that its writeToParcel produced.
                repeat(size) { add(parcelableCreator<AccountBalance>().createFromParcel(parcel)) }
            }
        },
        accountName = parcel.readString()!!,
        accountNumber = parcel.readString()!!,
        branchCode = parcel.readString()!!,
        productName = parcel.readString()!!,
        cif = parcel.readString()!!,
        gold = Gold.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountBalances.size)
        for (balance in accountBalances) {
            balance.writeToParcel(parcel, flags)
        }
        parcel.writeString(accountName)
        parcel.writeString(accountNumber)
        parcel.writeString(branchCode)
        parcel.writeString(productName)
        parcel.writeString(cif)
        gold.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldAccount> {
        override fun createFromParcel(parcel: Parcel): GoldAccount {
            return GoldAccount(parcel)
        }

        override fun newArray(size: Int): Array<GoldAccount?> {
            return arrayOfNulls(size)
        }
    }
}
