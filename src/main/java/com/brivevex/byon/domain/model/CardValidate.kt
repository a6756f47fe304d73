/*
 * Pairs a CardActivationSpec with a terms code and parcels them in order, with the spec first.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CardValidate(
    val spec: CardActivationSpec = CardActivationSpec(),
    val tncCode: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The nested spec writes its fields inline with no marker, so reading must call
        // CardActivationSpec.CREATOR at this same position, before tncCode.
        spec.writeToParcel(this, flags)
        writeString(tncCode)

        Unit
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardValidate> {
        override fun createFromParcel(parcel: Parcel): CardValidate = with(
            receiver = parcel
        ) {
            CardValidate(
                spec = CardActivationSpec.CREATOR.createFromParcel(this),
                tncCode = readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardValidate?> = arrayOfNulls(size)
    }
}
