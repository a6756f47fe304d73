/*
 * Carries a remote client code record with its unit and amount balances, turns it into the domain
 * ClientCode, and writes itself to and reads itself from an Android Parcel so it can be passed
 * between components.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ClientCode(
    val clientCode: String,
    val clientId: Int,
    val isRDB: Boolean,
    val unitBalance: Double = 0.0,
    val amountBalance: Double = 0.0,
) : Parcelable {

    /**
     * Each balance goes through toString before BigDecimal, so 0.1 becomes BigDecimal 0.1 rather
     * than the long binary expansion that BigDecimal(Double) would give.
     */
    fun toModel() = com.brivevex.byon.domain.model.ClientCode(
        clientId = clientId,
        clientCode = clientCode,
        isRdb = isRDB,
        unitBalance = BigDecimal(unitBalance.toString()),
        amountBalance = BigDecimal(amountBalance.toString())
    )

    /**
     * The argument order must match writeToParcel: a string, an int, a boolean stored as an int,
     * then two doubles.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientCode)
        parcel.writeInt(clientId)
        parcel.writeInt(if (isRDB) 1 else 0)
        parcel.writeDouble(unitBalance)
        parcel.writeDouble(amountBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientCode> {
        override fun createFromParcel(parcel: Parcel): ClientCode {
            return ClientCode(parcel)
        }

        override fun newArray(size: Int): Array<ClientCode?> {
            return arrayOfNulls(size)
        }
    }

}
