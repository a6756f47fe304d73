/*
 * Describes one amount choice (code, title, description, BigDecimal value and a selected flag) and
 * passes it through Android Parcels. writeToParcel writes three strings, then the value as a
 * Serializable, then the flag as an int. CREATOR reads them back in that same order, so any field
 * change must update both sides together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class AmountOption(
    val code: String = "",
    val title: String = "",
    val description: String = "",
    val value: BigDecimal = DecimalDefaults.defaultValue(),
    val isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.title)
        out.writeString(this.description)
        out.writeSerializable(this.value)
        // The flag travels as 1 for true and 0 for false.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmountOption> {
            override fun createFromParcel(parcel: Parcel): AmountOption {
                val code = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                val amount = parcel.readSerializable() as BigDecimal
                // Any nonzero int reads as true, matching the 1 written for a selected option.
                val isSelected = parcel.readInt() != 0

                // The !! calls throw if a string read back is null. Strings written by
                // writeToParcel come from non-null fields.
                return AmountOption(
                    code = code!!,
                    title = title!!,
                    description = description!!,
                    value = amount,
                    isSelected = isSelected,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AmountOption?>(size)
        }
    }
}
