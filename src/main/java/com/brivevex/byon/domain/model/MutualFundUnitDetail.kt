/*
 * Holds one mutual fund holding as an immutable value and lets Android pass it through a Parcel.
 * writeToParcel writes the properties in constructor order, and Creator.createFromParcel reads
 * them back positionally in that same order. Both sides must change together, or later fields are
 * read from the wrong bytes.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class MutualFundUnitDetail(
    val clientCode: String = "",
    val clientId: Int = 0,
    val productCode: String = "",
    val productRiskProfile: String = "",
    val productCurrency: String = "",
    val balance: BigDecimal = DecimalDefaults.defaultValue(),
    val balanceAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val navAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val navDate: String = "",
    val productName: String = "",
    val productCategory: String = "",
    val autoSubsUntil: String = "",
    val maturityDateInIso: String = "",
    val subscriptionType: String = "",
    val recurringStartDateInIso: String = "",
    val isMatured: Boolean = false,
    val isRecurringPurchase: Boolean = false,
    val isIncludeInsurance: Boolean = false,
    val isSuitabilityBit: Boolean = false,
    val insuranceName: String = ""
) : Parcelable {
    /**
     * Zero declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here is matched by one read at the same position in createFromParcel, so a new
     * property needs an entry in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientCode)
        out.writeInt(clientId)
        out.writeString(productCode)
        out.writeString(productRiskProfile)
        out.writeString(productCurrency)
        // BigDecimal goes through Java serialization and comes back through readSerializable plus
        // a cast.
        out.writeSerializable(balance)
        out.writeSerializable(balanceAmount)
        out.writeSerializable(navAmount)
        out.writeString(navDate)
        out.writeString(productName)
        out.writeString(productCategory)
        out.writeString(autoSubsUntil)
        out.writeString(maturityDateInIso)
        out.writeString(subscriptionType)
        out.writeString(recurringStartDateInIso)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isMatured) 1 else 0)
        out.writeInt(if (isRecurringPurchase) 1 else 0)
        out.writeInt(if (isIncludeInsurance) 1 else 0)
        out.writeInt(if (isSuitabilityBit) 1 else 0)
        out.writeString(insuranceName)
    }

    class Creator : Parcelable.Creator<MutualFundUnitDetail> {
        override fun createFromParcel(parcel: Parcel): MutualFundUnitDetail {
            // Arguments are positional: clientCode, clientId, the three product strings, the three
            // BigDecimals, the seven strings, the four flags, then insuranceName. Each readString
            // is forced non-null with !!, which matches the non-null strings the writer emits.
            return MutualFundUnitDetail(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MutualFundUnitDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundUnitDetail> = Creator()
    }
}
