/*
 * Holds one proxy record (its account, bank, source account, status, type, session, OTP and terms)
 * and turns it into an Android Parcel and back, so it can pass between components. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import types.ProxyStatus
import types.ProxyType

data class Proxy(
    val id: String = "",
    val status: ProxyStatus = ProxyStatus.NONE,
    val accountNo: String = "",
    val bank: Bank = Bank(),
    val sourceAccount: BankAccount = BankAccount(),
    val type: ProxyType = ProxyType.NONE,

    val onlineSessionId: String = "",
    val otp: String = "",

    val tnc: Tnc = Tnc()
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. Each !! throws if a string is
     * null, and valueOf throws if no enum constant has the stored name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ProxyStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        Bank.CREATOR.createFromParcel(parcel),
        BankAccount.CREATOR.createFromParcel(parcel),
        ProxyType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        Tnc.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Enums are stored by name, so renaming a constant breaks reading parcels written before
        // the rename.
        parcel.writeString(status.name)
        parcel.writeString(accountNo)
        // Nested objects write themselves into the same parcel, so their data sits between the
        // surrounding strings.
        bank.writeToParcel(parcel, flags)
        sourceAccount.writeToParcel(parcel, flags)
        parcel.writeString(type.name)
        parcel.writeString(onlineSessionId)
        parcel.writeString(otp)
        tnc.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Proxy> {
        override fun createFromParcel(parcel: Parcel): Proxy {
            return Proxy(parcel)
        }

        override fun newArray(size: Int): Array<Proxy?> {
            return arrayOfNulls(size)
        }
    }
}
