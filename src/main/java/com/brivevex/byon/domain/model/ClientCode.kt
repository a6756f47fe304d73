/*
 * Carries one client code entry with a numeric id, an isRdb flag and two decimal balances, as a
 * Parcelable so it can cross Android component boundaries. Fields are written and read by position
 * in one order: id, code, flag, units, amount. Reordering either side shifts every later read.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ClientCode constructor(
    val clientId: Int = 0,
    val clientCode: String = "",
    val isRdb: Boolean = false,
    val unitBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val amountBalance: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clientId)
        out.writeString(clientCode)
        // No boolean writer is used here, so the flag is stored as 1 or 0, and the reader treats
        // any nonzero int as true.
        out.writeInt(if (isRdb) 1 else 0)
        out.writeSerializable(unitBalance)
        out.writeSerializable(amountBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ClientCode> {
        override fun createFromParcel(input: Parcel): ClientCode {
            return ClientCode(
                clientId = input.readInt(),
                clientCode = input.readString() as String,
                isRdb = input.readInt() != 0,
                unitBalance = input.readSerializable() as BigDecimal,
                amountBalance = input.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<ClientCode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientCode> = Creator()
    }
}
