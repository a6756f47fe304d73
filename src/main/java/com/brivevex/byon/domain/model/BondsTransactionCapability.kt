/*
 * Carries one bond product's trading permissions, prices, limits, dates and nested details as an
 * immutable value that can pass through an Android Parcel. writeToParcel flattens the fields one
 * after another, and CREATOR rebuilds an instance by reading them back in that same order. A
 * parcel holds no field names, so both sides must list the fields identically. Nested objects
 * write and read their own fields in place, and the performance list goes as a count followed by
 * its items.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so BondsTransactionCapability() builds an instance with empty
 * strings, false flags, DecimalDefaults amounts and default nested objects; positional reading in
 * createFromParcel depends on this parameter order.
 */
data class BondsTransactionCapability(
    val isAllowPurchase: Boolean = false,
    val isAllowSell: Boolean = false,
    val isAllowRon: Boolean = false,
    val bondsId: String = "",
    val productAccountNumber: String = "",
    val productCode: String = "",
    val productName: String = "",
    val productDescription: String = "",
    val productCategory: String = "",
    val productRiskProfile: String = "",
    val productCurrency: String = "",
    val securityNumber: String = "",
    val yearPerformancePercent: BigDecimal = DecimalDefaults.defaultValue(),
    val couponRate: BigDecimal = DecimalDefaults.defaultValue(),
    val maturityDateInIso: String = "",
    val faceValue: BigDecimal = DecimalDefaults.defaultValue(),
    val navAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val navDateInIso: String = "",
    val marketValueDateInIso: String = "",
    val dealRate: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val minBuySpecialPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val multiplierAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val recipient: BankAccount = BankAccount(),
    val capitalPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val tax: BigDecimal = DecimalDefaults.defaultValue(),
    val settlementDateInIso: String = "",
    val isSuitabilityBit: Boolean = false,
    val isRiskProfileExpired: Boolean = false,
    val inquiry: BondsInquiry = BondsInquiry(),
    val startTimeInTime24: String = "",
    val endTimeInTime24: String = "",
    val availableAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val fee: BigDecimal = DecimalDefaults.defaultValue(),
    val info: Tips = Tips(),
    val bondsRon: BondsRon = BondsRon(),
    val performanceList: List<WealthPerformance> = listOf(),

    val urlDocument: String = "",
    val iconUrl: String = "",
    val profitPotential: ProfitPotential = ProfitPotential(),
    val isSharia: Boolean = false,
    val availabilityInfo: String = ""
): Parcelable {


    // Fields are written in declaration order; adding, removing or reordering one here without the
    // same change in createFromParcel shifts every later read onto the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero int
        // as true.
        parcel.writeInt(if (isAllowPurchase) 1 else 0)
        parcel.writeInt(if (isAllowSell) 1 else 0)
        parcel.writeInt(if (isAllowRon) 1 else 0)
        parcel.writeString(bondsId)
        parcel.writeString(productAccountNumber)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productDescription)
        parcel.writeString(productCategory)
        parcel.writeString(productRiskProfile)
        parcel.writeString(productCurrency)
        parcel.writeString(securityNumber)
        // BigDecimal amounts go through Java serialization, and the reader casts each one back
        // with as BigDecimal, so the type written at each position must stay BigDecimal.
        parcel.writeSerializable(yearPerformancePercent)
        parcel.writeSerializable(couponRate)
        parcel.writeString(maturityDateInIso)
        parcel.writeSerializable(faceValue)
        parcel.writeSerializable(navAmount)
        parcel.writeString(navDateInIso)
        parcel.writeString(marketValueDateInIso)
        parcel.writeSerializable(dealRate)
        parcel.writeSerializable(minimumAmount)
        parcel.writeSerializable(maximumAmount)
        parcel.writeSerializable(minBuySpecialPrice)
        parcel.writeSerializable(multiplierAmount)
        // The nested account writes its fields inline with no null marker or length prefix, so the
        // reader must consume exactly what this call writes before the next field is read.
        recipient.writeToParcel(parcel, flags)
        parcel.writeSerializable(capitalPrice)
        parcel.writeSerializable(tax)
        parcel.writeString(settlementDateInIso)
        parcel.writeInt(if (isSuitabilityBit) 1 else 0)
        parcel.writeInt(if (isRiskProfileExpired) 1 else 0)
        inquiry.writeToParcel(parcel, flags)
        parcel.writeString(startTimeInTime24)
        parcel.writeString(endTimeInTime24)
        parcel.writeSerializable(availableAmount)
        parcel.writeSerializable(fee)
        info.writeToParcel(parcel, flags)
        bondsRon.writeToParcel(parcel, flags)
        // Writes the list size, then each item in order
        val iterator = ParcelListWriter.writeSizeAndIterate(performanceList, parcel)
        // For a list of three performances, the parcel gets the int 3 and then three items, each
        // written by its own writeToParcel.
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, flags)
        }
        parcel.writeString(urlDocument)
        parcel.writeString(iconUrl)
        profitPotential.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSharia) 1 else 0)
        parcel.writeString(availabilityInfo)
    }

    // Returning 0 declares that the flattened content holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable code
    // looks up on the class.
    companion object CREATOR : Parcelable.Creator<BondsTransactionCapability> {
        override fun createFromParcel(parcel: Parcel): BondsTransactionCapability {
            // Arguments are positional and follow the write order exactly; readString()!! throws
            // if a null string is read, which happens when the writer and reader fall out of step.
            return BondsTransactionCapability(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                BondsInquiry.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                Tips.createFromParcel(parcel),
                BondsRon.CREATOR.createFromParcel(parcel),
                run {
                    // Size first, then that many items
                    val size = parcel.readInt()
                    // The ArrayList is sized up front from the count read just before it; a
                    // negative count makes the constructor throw.
                    val list = ArrayList<WealthPerformance>(size)
                    var index = 0
                    // Each call gets the current index and a count of 1, and its return becomes
                    // the next index; the loop stops only when that value equals size, so a size
                    // of 0 reads no item.
                    while (index != size) {
                        index = ParcelListReader.addFromParcel(WealthPerformance.CREATOR, parcel, list, index, 1)
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readString()!!,
                ProfitPotential.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        /**
         * Parcel uses this to allocate typed arrays of the given size, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<BondsTransactionCapability?> {
            return arrayOfNulls(size)
        }
    }
}
