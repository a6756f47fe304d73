/*
 * Parcels a biller category made of three strings, a BigDecimal minimum amount and a list of
 * dashboard Field entries. writeToParcel lays these out as id, title, type, the amount as a
 * Java-serialized object, the field count, then each Field's own record. Creator reads them back
 * in exactly that sequence into locals before building the instance, so the two methods must
 * change together.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.dashboard.Field


import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class ResponseParameterBillerCategoryInfo(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val additionalFields: List<Field> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(title)
            writeString(type)
            // BigDecimal is not a Parcel primitive, so it is stored through Java serialization and
            // must be cast back to BigDecimal when read.
            writeSerializable(minimumAmount)
            // The count lets the reader know how many records follow. For example, two fields
            // write 2 and then two Field records, and Creator loops twice.
            writeInt(additionalFields.size)
            for (field in additionalFields) {
                field.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ResponseParameterBillerCategoryInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseParameterBillerCategoryInfo {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val type = parcel.readString()!!
            // The cast throws ClassCastException if this slot holds a serialized object of any
            // other type.
            val minimumAmount = parcel.readSerializable() as BigDecimal
            val size = parcel.readInt()
            val additionalFields = ArrayList<Field>(size)
            repeat(size) {
                // Each Field is decoded by its parcelize creator, which consumes exactly the
                // record that Field's writeToParcel produced.
                additionalFields.add(parcelableCreator<Field>().createFromParcel(parcel))
            }
            return ResponseParameterBillerCategoryInfo(
                id = id,
                title = title,
                type = type,
                minimumAmount = minimumAmount,
                additionalFields = additionalFields
            )
        }

        override fun newArray(size: Int): Array<ResponseParameterBillerCategoryInfo?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseParameterBillerCategoryInfo> = Creator()
    }
}
