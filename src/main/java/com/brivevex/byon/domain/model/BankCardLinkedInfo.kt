/*
 * Holds the string identifiers and labels of a linked bank card and carries them across Android
 * Parcels. writeToParcel writes the ten fields in declaration order, and Creator reads them back
 * in that same order, so the two lists must change together. Every field defaults to an empty
 * string.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BankCardLinkedInfo(
    val cif: String = "",
    val bankAccountNumber: String = "",
    val accountIdentifier: String = "",
    val customerNumber: String = "",
    val accountType: String = "",
    val phoneNumber: String = "",
    val groupNumber: String = "",
    val billNumber: String = "",
    val savingsProductCategoryId: String = "",
    val buttonTitle: String = ""
) : Parcelable {

    /** The linked info of the card [cardNumber] alone (the accounts it may be linked to are looked up by it). */
    constructor(cardNumber: String) : this(accountIdentifier = cardNumber)

    /**
     * A Parcel stores no field names, so each writeString here pairs with the readString at the
     * same position in createFromParcel; adding a field in only one place shifts every later
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cif)
        out.writeString(bankAccountNumber)
        out.writeString(accountIdentifier)
        out.writeString(customerNumber)
        out.writeString(accountType)
        out.writeString(phoneNumber)
        out.writeString(groupNumber)
        out.writeString(billNumber)
        out.writeString(savingsProductCategoryId)
        out.writeString(buttonTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardLinkedInfo> = Creator()
    }

    class Creator : Parcelable.Creator<BankCardLinkedInfo> {
        override fun createFromParcel(parcel: Parcel): BankCardLinkedInfo = BankCardLinkedInfo(
            cif = parcel.readString()!!,
            bankAccountNumber = parcel.readString()!!,
            accountIdentifier = parcel.readString()!!,
            customerNumber = parcel.readString()!!,
            accountType = parcel.readString()!!,
            phoneNumber = parcel.readString()!!,
            groupNumber = parcel.readString()!!,
            billNumber = parcel.readString()!!,
            savingsProductCategoryId = parcel.readString()!!,
            buttonTitle = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<BankCardLinkedInfo?> = arrayOfNulls(size)
    }
}
