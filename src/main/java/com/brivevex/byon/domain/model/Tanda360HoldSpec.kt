/*
 * Holds a product application's packages, accounts, options, session strings and nested models as
 * one immutable value that Android can pass through a Parcel. writeToParcel writes every field in
 * declaration order, nested models through their own writeToParcel and lists as a size followed by
 * items. Creator.createFromParcel reads them back in the same order and passes them positionally
 * to the constructor. Both sides use the list helpers in the companion, so adding, removing or
 * reordering a field must change both methods together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Tanda360HoldSpec(
    val productPackages: List<ProductPackage> = emptyList(),
    val selectedProductPackage: ProductPackage = ProductPackage(),
    val email: String = "",
    val sourceOfFund: Option = Option(),
    val purpose: Option = Option(),
    val tanda360Accounts: List<BankAccount> = emptyList(),
    val sourceAccount: BankAccount = BankAccount(),
    val productName: String = "",
    val branch: BankLocation = BankLocation(),
    val tnc: Tnc = Tnc(),
    val onlineSessionId: String = "",
    val categories: List<Option> = emptyList(),
    val filters: List<Option> = emptyList(),
    val summaries: List<Description> = emptyList(),
    val otp: String = "",
    val actionCode: String = "",
    val url: String = "",
    val transactionId: String = "",
    val currency: Currency = Currency(),
    val applyProductId: String = "",
    val message: String = "",
    val info: AdditionalInfo = AdditionalInfo()
) : Parcelable {

    class Creator : Parcelable.Creator<Tanda360HoldSpec> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them. The arguments are
         * positional, so swapping two reads of the same type, such as the Option reads or the
         * strings, would still compile but load the wrong values. readString()!! throws if a null
         * string comes back.
         */
        override fun createFromParcel(parcel: Parcel) = Tanda360HoldSpec(
            parcel.readListWith { ProductPackage.CREATOR.createFromParcel(parcel) },
            ProductPackage.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            Option.CREATOR.createFromParcel(parcel),
            Option.CREATOR.createFromParcel(parcel),
            parcel.readListWith { BankAccount.CREATOR.createFromParcel(parcel) },
            BankAccount.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            BankLocation.CREATOR.createFromParcel(parcel),
            Tnc.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readListWith { Option.CREATOR.createFromParcel(parcel) },
            parcel.readListWith { Option.CREATOR.createFromParcel(parcel) },
            parcel.readListWith { Description.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Currency.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            AdditionalInfo.CREATOR.createFromParcel(parcel)
        )

        /**
         * Parcelable.Creator requires this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Tanda360HoldSpec?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<Tanda360HoldSpec> = Creator()

        // Lists are stored as their size followed by each item.
        private inline fun <T> Parcel.readListWith(readItem: () -> T): List<T> {
            // A stored size of 2 makes readItem run twice, and each run consumes one item from the
            // parcel.
            val size = readInt()
            val list = ArrayList<T>(size)
            repeat(size) { list.add(readItem()) }
            return list
        }

        /**
         * The size is written first so that readListWith knows how many items follow. An empty
         * list writes just 0.
         */
        private inline fun <T> Parcel.writeListWith(items: List<T>, writeItem: Parcel.(T) -> Unit) {
            writeInt(items.size)
            for (item in items) {
                writeItem(item)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        // The lambda's receiver is dest, so this inside it refers to the parcel being written.
        dest.writeListWith(productPackages) { productPackage ->
            productPackage.writeToParcel(this, flag)
        }
        selectedProductPackage.writeToParcel(dest, flag)
        dest.writeString(email)
        sourceOfFund.writeToParcel(dest, flag)
        purpose.writeToParcel(dest, flag)
        dest.writeListWith(tanda360Accounts) { bankAccount ->
            bankAccount.writeToParcel(this, flag)
        }
        sourceAccount.writeToParcel(dest, flag)
        dest.writeString(productName)
        branch.writeToParcel(dest, flag)
        tnc.writeToParcel(dest, flag)
        dest.writeString(onlineSessionId)
        dest.writeListWith(categories) { option ->
            option.writeToParcel(this, flag)
        }
        dest.writeListWith(filters) { option ->
            option.writeToParcel(this, flag)
        }
        dest.writeListWith(summaries) { usuage ->
            usuage.writeToParcel(this, flag)
        }
        dest.writeString(otp)
        dest.writeString(actionCode)
        dest.writeString(url)
        dest.writeString(transactionId)
        currency.writeToParcel(dest, flag)
        dest.writeString(applyProductId)
        dest.writeString(message)
        info.writeToParcel(dest, flag)
    }
}
