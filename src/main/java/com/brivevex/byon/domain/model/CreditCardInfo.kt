/*
 * Carries a credit card's amounts, due date, holder type, points and colors between Android
 * components through a Parcel. writeToParcel writes the fields in a fixed order. The CREATOR reads
 * them back in that same order and passes them to the constructor by position, so the two
 * sequences must always change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class CreditCardInfo(

    val currentBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val availableCredit: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumPayment: BigDecimal = DecimalDefaults.defaultValue(),
    val creditLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val outstandingBalance: BigDecimal = DecimalDefaults.defaultValue(),

    val dueDateInIso: String = "",
    val creditCardHolderType: String = "",

    val voyagePoint: String = "",
    val cardColors: List<String> = emptyList(),
    val pointInfo: Description = Description(),
    val isChangePinEnable: Boolean = false,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(currentBalance)
        parcel.writeSerializable(availableCredit)
        parcel.writeSerializable(minimumPayment)
        parcel.writeSerializable(creditLimit)
        parcel.writeSerializable(outstandingBalance)
        parcel.writeString(dueDateInIso)
        parcel.writeString(creditCardHolderType)
        parcel.writeString(voyagePoint)
        parcel.writeStringList(cardColors)
        // Description writes its fields straight into this parcel, not as a separate parcelable,
        // so reading uses Description.CREATOR at the same position.
        pointInfo.writeToParcel(parcel, flags)
        // The flag is stored as an int: true is written as 1 and false as 0, and reading treats
        // any non-zero value as true.
        parcel.writeInt(if (isChangePinEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardInfo> {
        override fun createFromParcel(parcel: Parcel): CreditCardInfo {
            // Arguments follow the write order. The casts and non-null assertions throw if the
            // parcel holds something else at that position.
            return CreditCardInfo(
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                Description.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CreditCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
