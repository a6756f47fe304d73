package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import decimals.DecimalDefaults
import java.math.BigDecimal

data class Tip(
    val isAllow: Boolean = false,
    val percentage: BigDecimal = DecimalDefaults.defaultValue(),
    val fixedAmount: Amount = Amount()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAllow) 1 else 0)
        parcel.writeSerializable(percentage)
        fixedAmount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tip> {
        override fun createFromParcel(parcel: Parcel): Tip = Tip(
            isAllow = parcel.readInt() != 0,
            percentage = parcel.readSerializable() as BigDecimal,
            fixedAmount = Amount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Tip?> = arrayOfNulls(size)
    }
}
