/*
 * Moves an investment registration request between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the same fields in the same order, and the bank
 * account is written and read in the middle of that stream by its own parcel methods.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RegisterInvestmentSpec(
    val referenceNumber: String = "",
    val onlineSessionId: String = "",
    val otp: String = "",
    val tncCode: String = "",
    val tacIdentifiers: List<String> = emptyList(),
    val sourceOfFund: BankAccount = BankAccount(),
    val isAgreeRiskProfile: Boolean = false,
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<RegisterInvestmentSpec> {
        override fun createFromParcel(parcel: Parcel): RegisterInvestmentSpec {
            // Arguments are positional and follow the write order exactly; the !! assertions hold
            // because the writer only ever gets non-null Strings and lists from these non-nullable
            // fields.
            return RegisterInvestmentSpec(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RegisterInvestmentSpec?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(referenceNumber)
        out.writeString(onlineSessionId)
        out.writeString(otp)
        out.writeString(tncCode)
        out.writeStringList(tacIdentifiers)
        sourceOfFund.writeToParcel(out, flags)
        // The Boolean is stored as an int: true becomes 1 and false becomes 0, and the reader
        // treats any non-zero value as true.
        out.writeInt(if (isAgreeRiskProfile) 1 else 0)
    }

}
