/*
 * Carries a maintenance request's action code, bank account, summary, session id and one-time code
 * through an Android Parcel; CREATOR rebuilds it by reading fields in the order writeToParcel
 * wrote them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TakaMaintenance(
    val actionCode: String = "",
    val bankAccount: BankAccount = BankAccount(),
    val summary: Summary = Summary(),
    val onlineSessionId: String = "",
    val otp: String = "",
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, or fields land in the
        // wrong properties. Nested objects write their fields inline, with no type tag.
        dest.writeString(actionCode)
        bankAccount.writeToParcel(dest, flags)
        summary.writeToParcel(dest, flags)
        dest.writeString(onlineSessionId)
        dest.writeString(otp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakaMaintenance> = object : Parcelable.Creator<TakaMaintenance> {
            override fun createFromParcel(parcel: Parcel): TakaMaintenance {
                return TakaMaintenance(
                    parcel.readString()!!,
                    BankAccount.CREATOR.createFromParcel(parcel),
                    Summary.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TakaMaintenance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
