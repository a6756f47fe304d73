/*
 * Carries one selectable amount (a code, an optional decimal value, optional display text and a
 * description) between Android components as a Parcelable. fromModel copies a domain AmountOption
 * and puts its title into displayText. The Parcel constructor reads the fields back in the exact
 * order writeToParcel writes them.
 */
package com.brivevex.byon.core.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.AmountOption
import java.math.BigDecimal

data class SelectionAmount(
    val code: String = "",
    val value: BigDecimal? = null,
    val displayText: String? = null,
    val description: String = ""
) : Parcelable {

    /**
     * Reads must follow the write order in writeToParcel; the !! on code and description throws if
     * the parcel holds null in either place.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeSerializable(value)
        parcel.writeString(displayText)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        fun fromModel(model: AmountOption) = SelectionAmount(
            model.code,
            model.value,
            model.title,
            model.description,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<SelectionAmount> = Creator()
    }

    class Creator : Parcelable.Creator<SelectionAmount> {

        override fun createFromParcel(parcel: Parcel): SelectionAmount = SelectionAmount(parcel)

        override fun newArray(size: Int): Array<SelectionAmount?> {
            return arrayOfNulls(size)
        }
    }
}
