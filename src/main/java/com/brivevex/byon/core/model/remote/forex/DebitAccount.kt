/*
 * Carries a debit account and its currency balances through a Parcel. Balances have no length
 * marker of their own, so the list length is written ahead of them and tells the creator how many
 * entries to rebuild.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable

data class DebitAccount(
    val accountNo: String? = "",
    val accountType: String? = "",
    val branchCode: String? = "",
    val mcBit: String? = "Y",
    val accountBalances: List<AccountCcy> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(accountNo)
        writeString(accountType)
        writeString(branchCode)
        writeString(mcBit)

        // size first, then each balance
        writeInt(accountBalances.size)
        for (balance in accountBalances) {
            balance.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DebitAccount> {
        override fun createFromParcel(source: Parcel): DebitAccount {
            return DebitAccount(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { size ->
                    ArrayList<AccountCcy>(size).apply {
                        // Each entry goes through the AccountCcy creator directly, matching the
                        // inline write that carries no class name.
                        repeat(size) { add(AccountCcy.CREATOR.createFromParcel(source)) }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DebitAccount>(size)
    }
}
