/*
 * Carries a bonds inquiry's identifiers, product details, source account and available amount
 * across Android Parcel boundaries. writeToParcel writes all seven fields in declaration order,
 * and createFromParcel reads them back in that same order, so any field change must be mirrored in
 * both.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class BondsRonInquiry(
    val securityNumber: String? = "",
    val productName: String? = "",
    val productAccountNumber: String? = "",
    val productCode: String? = "",
    val isinNumber: String? = "",
    val sourceAccount: String? = "",
    val availableAmount: BigDecimal? = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(securityNumber)
        parcel.writeString(productName)
        parcel.writeString(productAccountNumber)
        parcel.writeString(productCode)
        parcel.writeString(isinNumber)
        parcel.writeString(sourceAccount)
        // BigDecimal goes through Java serialization, so a null amount also round-trips and comes
        // back through the readSerializable cast.
        parcel.writeSerializable(availableAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BondsRonInquiry> {
        override fun createFromParcel(parcel: Parcel): BondsRonInquiry {
            // Arguments are positional, so the sixth readString becomes sourceAccount, matching
            // the write sequence.
            return BondsRonInquiry(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<BondsRonInquiry?> {
            return arrayOfNulls(size)
        }
    }
}
