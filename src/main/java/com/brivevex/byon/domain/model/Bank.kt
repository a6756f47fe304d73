/*
 * Holds one bank's identity, account number, allowed transactions, status and location details,
 * and flattens them into an Android Parcel so the object can be passed between components.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order. The
 * nested Option and NationalClearingCode values are written inline and read back through their own
 * CREATORs.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import bank.BankType

data class Bank(
    val bankId: String = "",
    val bankName: String = "",
    val bankType: BankType = BankType.DOMESTIC,
    val accountNo: String = "",
    val availableTransaction: List<String> = listOf(),
    val isEnabled: Boolean = false,
    val description: String = "",
    val address: String = "",
    val country: Option = Option(),
    val city: Option = Option(),
    val nationalClearingCode: NationalClearingCode = NationalClearingCode()
) : Parcelable {

    /**
     * True only when bankId is exactly "0", so the default empty bankId yields false.
     */
    val isOtherBank: Boolean
        get() = bankId == "0"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankId)
        parcel.writeString(bankName)
        // The enum is stored by name, so BankType.valueOf in the Creator throws if the name does
        // not match a constant.
        parcel.writeString(bankType.name)
        parcel.writeString(accountNo)
        parcel.writeStringList(availableTransaction)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(address)
        // Written straight into this parcel, so each must be read back at the same position.
        country.writeToParcel(parcel, flags)
        city.writeToParcel(parcel, flags)
        nationalClearingCode.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(
                parcel.readString()!!,
                parcel.readString()!!,
                BankType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                NationalClearingCode.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bank> = Creator()
    }
}
