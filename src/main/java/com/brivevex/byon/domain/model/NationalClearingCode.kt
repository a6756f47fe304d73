/*
 * Carries a clearing-code prefix and its Validation through a Parcel: writeToParcel writes the
 * prefix and then the nested validation, and Creator reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class NationalClearingCode(
    val prefix: String = "",
    val validation: Validation = Validation()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The prefix string comes first and the validation follows inline without a header, matching
     * the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        validation.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<NationalClearingCode> {
        override fun createFromParcel(parcel: Parcel): NationalClearingCode {
            return NationalClearingCode(
                parcel.readString()!!,
                parcelableCreator<Validation>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NationalClearingCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static creator field that Android's Parcel looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NationalClearingCode> = Creator()
    }
}
