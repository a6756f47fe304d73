/*
 * Holds a premium calculation result and copies it through an Android Parcel by hand.
 * writeToParcel and CREATOR must keep the same field order: amount, unit, then fee.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ResponseBancaCalculatePremi(
    val premiAmount: BigDecimal? = DecimalDefaults.defaultValue(),
    val premiUnit: String? = "",
    val adminFee: BigDecimal? = DecimalDefaults.defaultValue()
) : Parcelable {

    /**
     * Each BigDecimal goes through Java serialization, so a null amount or fee is written as null
     * and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(premiAmount)
        parcel.writeString(premiUnit)
        parcel.writeSerializable(adminFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseBancaCalculatePremi> {
            override fun createFromParcel(parcel: Parcel): ResponseBancaCalculatePremi {
                // Reads the fields in the order writeToParcel wrote them; reordering either side
                // would put values into the wrong fields.
                return ResponseBancaCalculatePremi(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<ResponseBancaCalculatePremi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
