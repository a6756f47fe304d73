/*
 * Describes one extra fee with its type, label, currency and BigDecimal amount, and can be
 * parcelled to pass between Android components. The three strings go into the Parcel first and the
 * amount goes last as a Serializable. The creator reads them in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class AdditionalFee(
    val type: String = "",
    val label: String = "",
    val currency: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AdditionalFee> {
        override fun createFromParcel(parcel: Parcel): AdditionalFee {
            return AdditionalFee(
                type = parcel.readString()!!,
                label = parcel.readString()!!,
                currency = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<AdditionalFee?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(currency)
        // BigDecimal is Serializable, so it is written whole and keeps its scale. The creator
        // casts it back to BigDecimal.
        parcel.writeSerializable(amount)
    }
}
