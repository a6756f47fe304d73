/*
 * Holds a quick-transfer source account, turns it into a BankAccount domain model and carries it
 * between Android components by hand-written parcelling. writeToParcel writes the thirteen strings
 * in constructor order, then the balance list, and Creator reads them back by position in that
 * same order, so the two must change together. The three non-null fields, accountCcy, bankCode and
 * bankName, are read back with !!.
 */
package com.brivevex.byon.core.model.remote.transfer.quick_transfer

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.BankAccount
import kotlinx.parcelize.parcelableCreator

/**
 * Only accountCcy, bankCode and bankName have no default and must be supplied; every other field
 * may be null.
 */
data class SourceAccount(
    val productCode: String? = "",
    val productName: String? = "",
    val accountNo: String? = "",
    val accountType: String? = "S",
    val accountName: String? = "",
    val accountCcy: String,
    val branchCode: String? = "",
    val mcBit: String? = "",
    val dynamicAccountId: String? = "",
    val bankCode: String,
    val bankName: String,
    val description: String? = "",
    val qrCode: String? = "",
    val accountBalances: List<AccountBalance>? = null
) : Parcelable {

    /**
     * Null strings become empty strings through orEmpty, and a null balance list becomes an empty
     * list, so the domain model never holds nulls.
     */
    fun toModel(): BankAccount {
        return BankAccount(
            accountNo = this.accountNo.orEmpty(),
            accountType = this.accountType.orEmpty(),
            dynamicAccountId = this.dynamicAccountId.orEmpty(),
            productCode = this.productCode.orEmpty(),
            productName = this.productName.orEmpty(),
            bankCode = this.bankCode,
            bankName = this.bankName,
            description = this.description.orEmpty(),
            accountCurrency = this.accountCcy,
            branchCode = this.branchCode.orEmpty(),
            mcBit = this.mcBit.orEmpty(),
            qrCode = this.qrCode.orEmpty(),
            accountBalances = this.accountBalances?.map { it.toModel() } ?: emptyList()
        )
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(productCode)
            writeString(productName)
            writeString(accountNo)
            writeString(accountType)
            writeString(accountName)
            writeString(accountCcy)
            writeString(branchCode)
            writeString(mcBit)
            writeString(dynamicAccountId)
            writeString(bankCode)
            writeString(bankName)
            writeString(description)
            writeString(qrCode)
            // Null marker (0/1), then size and each balance
            if (accountBalances == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(accountBalances.size)
                for (balance in accountBalances) {
                    // Each balance writes its own fields here, and the reader rebuilds it with
                    // AccountBalance's parcel creator, so both sides must share AccountBalance's
                    // format.
                    balance.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<SourceAccount> {
        override fun createFromParcel(parcel: Parcel): SourceAccount {
            // Arguments are positional, so their order must mirror the writes exactly, or the
            // fields shift into the wrong properties.
            return SourceAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A marker of 1 with size 2 reads two balances, and 1 with size 0 gives an
                    // empty list, which is distinct from null (marker 0).
                    val size = parcel.readInt()
                    ArrayList<AccountBalance>(size).apply {
                        repeat(size) {
                            add(parcelableCreator<AccountBalance>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SourceAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SourceAccount> = Creator()
    }
}
