/*
 * Carries the inputs of a cash-in request (fees, amounts, purpose, source account, onlineSessionId
 * and otp) as an immutable value that can cross an Android Parcel. writeToParcel flattens the
 * fields in constructor order, and Creator reads them back in that same order. The nested Option
 * and BankAccount are delegated to their own writeToParcel and CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class CashInSpec(
        val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
        val amount: BigDecimal = DecimalDefaults.defaultValue(),
        val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
        val purpose: Option = Option(),
        val sourceAccount: BankAccount = BankAccount(),
        val onlineSessionId: String = "",
        val otp: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, so the reader must call readSerializable at
        // the same position and cast back.
        out.writeSerializable(adminFee)
        out.writeSerializable(amount)
        out.writeSerializable(totalAmount)
        // Nested objects are written inline at this position, so each CREATOR must consume exactly
        // what its writer produced, or the strings after them shift.
        purpose.writeToParcel(out, flags)
        sourceAccount.writeToParcel(out, flags)
        out.writeString(onlineSessionId)
        out.writeString(otp)
    }

    class Creator : Parcelable.Creator<CashInSpec> {
        override fun createFromParcel(parcel: Parcel): CashInSpec {
            // Arguments are positional and must follow the write order above; each !! throws if a
            // string slot holds null.
            return CashInSpec(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    Option.CREATOR.createFromParcel(parcel),
                    BankAccount.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CashInSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashInSpec> = Creator()
    }
}
