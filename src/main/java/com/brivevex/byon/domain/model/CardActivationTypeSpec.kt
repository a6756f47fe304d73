package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Spec - CardActivationTypeSpec
 * @param code Code of the activation type
 * @param value Value of the activation type
 * @param description Description of the activation type
 * @param isNeedCardInformation True if the activation type needs card information
 *
 *
 * @see CardActivationSpec
 * @see Parcelable
 */
data class CardActivationTypeSpec(
    val code: String = "",
    val value: String = "",
    val description: String = "",
    val isNeedCardInformation: Boolean = false
): Parcelable {
    /**
     * Order must match writeToParcel: three Strings, then the flag. CardActivationSpec reads this
     * type inline from its own parcel, so a change here also shifts every field written after it
     * there.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(value)
        out.writeString(description)
        out.writeInt(if (isNeedCardInformation) 1 else 0)
    }

    companion object {
        /**
         * Must stay a static field named CREATOR for Parcelable lookup.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardActivationTypeSpec> {
            override fun createFromParcel(parcel: Parcel): CardActivationTypeSpec {
                return CardActivationTypeSpec(parcel)
            }

            override fun newArray(size: Int): Array<CardActivationTypeSpec?> {
                return arrayOfNulls(size)
            }
        }
    }
}
