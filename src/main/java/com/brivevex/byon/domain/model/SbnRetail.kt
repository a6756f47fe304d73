/*
 * Holds one bond holding's summary (identifiers, account, currency, market price, ISO date
 * strings, descriptions, product info and redeem specs) and makes it Parcelable so Android can
 * pass it between components. The parcel constructor reads values in exactly the order
 * writeToParcel writes them. Lists travel as a count followed by each element, and booleans travel
 * as 1 or 0. When not given, firstRedeemableSpec defaults to the first spec whose isRedeemable is
 * true, or to an empty SbnRetailRedeemSpec if there is none.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * 
 ** Document        : SbnRetail
 ** Product type    : Mobile App 
 ** Purpose         : an entity to describe SBN retail summary product
 *                                      
 **/
data class SbnRetail(
    val securityId: String = "",
    val securityNumber: String = "",
    val serialId: Int = 0,
    val bondType: String = "",
    val accountNumber: String = "",
    val currencyCode: String = "",
    val marketPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val marketValueDateInIso: String = "",
    val productAvailableDateInIso: String = "",
    val isAvailable: Boolean = false,
    val descriptions: List<Description> = emptyList(),
    val isEligibleToEarlyRedeem: Boolean = false,
    val expireDateInIso: String = "",
    val settlementDateInIso: String = "",
    val maturityDateInIso: String = "",
    val productInfo: ProductInfo = ProductInfo(),
    val sbnRetailRedeemSpecs: List<SbnRetailRedeemSpec> = emptyList(),
    val firstRedeemableSpec : SbnRetailRedeemSpec = sbnRetailRedeemSpecs.firstOrNull { it.isRedeemable } ?: SbnRetailRedeemSpec()
) : Parcelable {
    // Reads must mirror writeToParcel field for field; moving one read or write without the other
    // shifts every later value into the wrong field.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        // lists are written as their size followed by each element
        List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ProductInfo.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { SbnRetailRedeemSpec.CREATOR.createFromParcel(parcel) },
        SbnRetailRedeemSpec.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(securityId)
        parcel.writeString(securityNumber)
        parcel.writeInt(serialId)
        parcel.writeString(bondType)
        parcel.writeString(accountNumber)
        parcel.writeString(currencyCode)
        // The BigDecimal goes through Java serialization, and the constructor casts it back to
        // BigDecimal.
        parcel.writeSerializable(marketPrice)
        parcel.writeString(marketValueDateInIso)
        parcel.writeString(productAvailableDateInIso)
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isAvailable) 1 else 0)
        // Writing the count first lets the reader build the list with List(count). For example,
        // two descriptions write 2 and then two entries.
        parcel.writeInt(descriptions.size)
        descriptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isEligibleToEarlyRedeem) 1 else 0)
        parcel.writeString(expireDateInIso)
        parcel.writeString(settlementDateInIso)
        parcel.writeString(maturityDateInIso)
        productInfo.writeToParcel(parcel, flags)
        parcel.writeInt(sbnRetailRedeemSpecs.size)
        sbnRetailRedeemSpecs.forEach { it.writeToParcel(parcel, flags) }
        // The chosen spec is written on its own, so a value passed explicitly to the constructor
        // survives the round trip instead of being derived again.
        firstRedeemableSpec.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SbnRetail> {
        override fun createFromParcel(parcel: Parcel): SbnRetail {
            return SbnRetail(parcel)
        }

        override fun newArray(size: Int): Array<SbnRetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbnRetail> = Creator()
    }
}
