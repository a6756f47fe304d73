package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import decimals.DecimalDefaults
import java.math.BigDecimal

data class ProfitPotential(
    val amount: Amount = Amount(),
    val percentage: BigDecimal = DecimalDefaults.defaultValue(),
    val textColor: String = "",
    val date: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount.writeToParcel(parcel, flags)
        parcel.writeSerializable(percentage)
        parcel.writeString(textColor)
        parcel.writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfitPotential> {
        override fun createFromParcel(parcel: Parcel): ProfitPotential = ProfitPotential(
            amount = Amount.CREATOR.createFromParcel(parcel),
            percentage = parcel.readSerializable() as BigDecimal,
            textColor = parcel.readString()!!,
            date = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ProfitPotential?> = arrayOfNulls(size)
    }
}
