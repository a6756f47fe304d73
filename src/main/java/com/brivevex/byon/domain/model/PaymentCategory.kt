/*
 * Parcels a payment category: four strings, a BigDecimal minimum, a count-prefixed list of Field
 * records, an enabled flag and two more strings. The parcel carries no field names and each read
 * consumes the next value, so writeToParcel and createFromParcel must stay in lockstep.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class PaymentCategory(
    val identifier: String = "",
    val title: String = "",
    val description: String = "",
    val type: String = "",
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val additionalFields: List<Field> = emptyList(),
    val isEnabled: Boolean = false,
    val sectionTitle: String = "",
    val iconUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
        // The BigDecimal goes through Java serialization, and the reader casts it back; any other
        // type in this slot fails that cast.
        parcel.writeSerializable(minimumAmount)
        parcel.writeInt(additionalFields.size)
        for (field in additionalFields) {
            field.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(sectionTitle)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentCategory> {
        override fun createFromParcel(parcel: Parcel): PaymentCategory {
            // The strings, amount and field list are read into locals in write order. The last
            // three values are read inline afterward, and each !! throws on a null string.
            val identifier = parcel.readString()!!
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val type = parcel.readString()!!
            val minimumAmount = parcel.readSerializable() as BigDecimal
            val size = parcel.readInt()
            val additionalFields = ArrayList<Field>(size)
            for (index in 0 until size) {
                additionalFields.add(Field.CREATOR.createFromParcel(parcel))
            }
            return PaymentCategory(
                identifier = identifier,
                title = title,
                description = description,
                type = type,
                minimumAmount = minimumAmount,
                additionalFields = additionalFields,
                isEnabled = parcel.readInt() != 0,
                sectionTitle = parcel.readString()!!,
                iconUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCategory> = Creator()
    }
}
