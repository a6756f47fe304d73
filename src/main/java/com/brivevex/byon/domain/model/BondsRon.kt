/*
 * Defines a repo product or bond record and lets Android parcel it by hand, field by field.
 * writeToParcel writes every property in one fixed order, and Creator.createFromParcel reads them
 * back in that same order to rebuild the object. Strings, ints and longs use the primitive Parcel
 * calls, booleans travel as ints, and BigDecimal values are Java-serialized. Each of the three
 * lists is written as a size and then each item's own writeToParcel output, and read back one item
 * at a time through ParcelListReader. Adding, removing or reordering a property needs the same
 * change in both methods, or every later field is read from the wrong position.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so BondsRon() gives an empty record with blank strings, zero
 * numbers, false flags, empty lists and amounts from DecimalDefaults.defaultValue().
 */
data class BondsRon(
    val repoProductId: Int = 0,
    val preBookId: Long = 0,
    val transactionId: String = "",
    val securityNumber: String = "",
    val productAccountNumber: String = "",
    val productCode: String = "",
    val productName: String = "",
    val productCategory: String = "",
    val productRiskProfile: String = "",
    val isSuitabilityBit: Boolean = false,
    val isinNumber: String = "",
    val transactionDateInIso: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val buyBackAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val repoReceiptAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val repoInterest: BigDecimal = DecimalDefaults.defaultValue(),
    val repoInterestInAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val receivedAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val buyBackValue: BigDecimal = DecimalDefaults.defaultValue(),
    val price: BigDecimal = DecimalDefaults.defaultValue(),
    val haircut: Int = 0,
    val haircutMethod: String = "",
    val rateConvention: String = "",
    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val multipleAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val currency: String = "",
    val repoType: String = "",
    val channel: String = "",
    val isActive: Boolean = false,
    val cotStart: String = "",
    val cotEnd: String = "",
    val tenors: List<BondsTenor> = emptyList(),
    val sourceAccountNumber: String = "",
    val availableAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isHaveGmra: Boolean = false,
    val startDateInIso: String = "",
    val maturityDateInIso: String = "",
    val descriptions: List<Description> = emptyList(),
    val transactions: List<BondsRonTransaction> = emptyList()
) : Parcelable {

    // Rebuilds a BondsRon from the byte layout that writeToParcel produces, so the read order
    // below must match the write order exactly.
    class Creator : Parcelable.Creator<BondsRon> {
        override fun createFromParcel(parcel: Parcel): BondsRon {
            val repoProductId = parcel.readInt()
            val preBookId = parcel.readLong()
            // The !! throws NullPointerException if a null string is read. Parcels from
            // writeToParcel always hold non-null strings, because every String property is
            // non-nullable.
            val transactionId = parcel.readString()!!
            val securityNumber = parcel.readString()!!
            val productAccountNumber = parcel.readString()!!
            val productCode = parcel.readString()!!
            val productName = parcel.readString()!!
            val productCategory = parcel.readString()!!
            val productRiskProfile = parcel.readString()!!
            // Booleans are stored as ints, so any non-zero value reads as true: a stored 1 gives
            // true and 0 gives false.
            val isSuitabilityBit = parcel.readInt() != 0
            val isinNumber = parcel.readString()!!
            val transactionDateInIso = parcel.readString()!!
            // Each BigDecimal slot must hold a serialized BigDecimal, or the cast throws when the
            // parcel is read.
            val amount = parcel.readSerializable() as BigDecimal
            val buyBackAmount = parcel.readSerializable() as BigDecimal
            val repoReceiptAmount = parcel.readSerializable() as BigDecimal
            val repoInterest = parcel.readSerializable() as BigDecimal
            val repoInterestInAmount = parcel.readSerializable() as BigDecimal
            val receivedAmount = parcel.readSerializable() as BigDecimal
            val buyBackValue = parcel.readSerializable() as BigDecimal
            val price = parcel.readSerializable() as BigDecimal
            val haircut = parcel.readInt()
            val haircutMethod = parcel.readString()!!
            val rateConvention = parcel.readString()!!
            val adminFee = parcel.readSerializable() as BigDecimal
            val minimumAmount = parcel.readSerializable() as BigDecimal
            val maximumAmount = parcel.readSerializable() as BigDecimal
            val multipleAmount = parcel.readSerializable() as BigDecimal
            val currency = parcel.readString()!!
            val repoType = parcel.readString()!!
            val channel = parcel.readString()!!
            val isActive = parcel.readInt() != 0
            val cotStart = parcel.readString()!!
            val cotEnd = parcel.readString()!!
            // Each list is stored as its size followed by its items
            val tenorsSize = parcel.readInt()
            // The size read just before sets the initial capacity. A negative size makes the
            // ArrayList constructor throw IllegalArgumentException.
            val tenors = ArrayList<BondsTenor>(tenorsSize)
            var tenorIndex = 0
            // The loop stops only when the index returned by addFromParcel equals the size. With
            // two tenors the index goes 0, 1, 2 and then stops. With a size of 0 the body never
            // runs and the list stays empty.
            while (tenorIndex != tenorsSize) {
                tenorIndex = ParcelListReader.addFromParcel(parcelableCreator<BondsTenor>(), parcel, tenors, tenorIndex, 1)
            }
            val sourceAccountNumber = parcel.readString()!!
            val availableAmount = parcel.readSerializable() as BigDecimal
            val isHaveGmra = parcel.readInt() != 0
            val startDateInIso = parcel.readString()!!
            val maturityDateInIso = parcel.readString()!!
            val descriptionsSize = parcel.readInt()
            val descriptions = ArrayList<Description>(descriptionsSize)
            var descriptionIndex = 0
            while (descriptionIndex != descriptionsSize) {
                // Descriptions are read with the Description.CREATOR field directly, while tenors
                // and transactions get their creator through parcelableCreator. All of them must
                // read the layout that the matching item's writeToParcel wrote.
                descriptionIndex = ParcelListReader.addFromParcel(Description.CREATOR, parcel, descriptions, descriptionIndex, 1)
            }
            val transactionsSize = parcel.readInt()
            val transactions = ArrayList<BondsRonTransaction>(transactionsSize)
            var transactionIndex = 0
            while (transactionIndex != transactionsSize) {
                transactionIndex = ParcelListReader.addFromParcel(parcelableCreator<BondsRonTransaction>(), parcel, transactions, transactionIndex, 1)
            }
            // Arguments are passed by position in declaration order, so a reordered constructor
            // parameter of the same type would silently swap values.
            return BondsRon(
                repoProductId,
                preBookId,
                transactionId,
                securityNumber,
                productAccountNumber,
                productCode,
                productName,
                productCategory,
                productRiskProfile,
                isSuitabilityBit,
                isinNumber,
                transactionDateInIso,
                amount,
                buyBackAmount,
                repoReceiptAmount,
                repoInterest,
                repoInterestInAmount,
                receivedAmount,
                buyBackValue,
                price,
                haircut,
                haircutMethod,
                rateConvention,
                adminFee,
                minimumAmount,
                maximumAmount,
                multipleAmount,
                currency,
                repoType,
                channel,
                isActive,
                cotStart,
                cotEnd,
                tenors,
                sourceAccountNumber,
                availableAmount,
                isHaveGmra,
                startDateInIso,
                maturityDateInIso,
                descriptions,
                transactions
            )
        }

        /**
         * Gives Parcelable array support an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<BondsRon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BondsRon> = Creator()
    }

    // Returns 0 to report that no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(repoProductId)
        out.writeLong(preBookId)
        out.writeString(transactionId)
        out.writeString(securityNumber)
        out.writeString(productAccountNumber)
        out.writeString(productCode)
        out.writeString(productName)
        out.writeString(productCategory)
        out.writeString(productRiskProfile)
        // Writes 1 for true and 0 for false, which createFromParcel turns back into a boolean with
        // != 0.
        out.writeInt(if (isSuitabilityBit) 1 else 0)
        out.writeString(isinNumber)
        out.writeString(transactionDateInIso)
        // Java serialization keeps the full BigDecimal, scale included, so an amount such as 10.50
        // comes back as 10.50 and not 10.5.
        out.writeSerializable(amount)
        out.writeSerializable(buyBackAmount)
        out.writeSerializable(repoReceiptAmount)
        out.writeSerializable(repoInterest)
        out.writeSerializable(repoInterestInAmount)
        out.writeSerializable(receivedAmount)
        out.writeSerializable(buyBackValue)
        out.writeSerializable(price)
        out.writeInt(haircut)
        out.writeString(haircutMethod)
        out.writeString(rateConvention)
        out.writeSerializable(adminFee)
        out.writeSerializable(minimumAmount)
        out.writeSerializable(maximumAmount)
        out.writeSerializable(multipleAmount)
        out.writeString(currency)
        out.writeString(repoType)
        out.writeString(channel)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(cotStart)
        out.writeString(cotEnd)
        // Writes the list size, then each item
        val tenorsIterator = ParcelListWriter.writeSizeAndIterate(tenors, out)
        // Items are written with no class name or type marker, so the reader must know each
        // element's type. createFromParcel supplies it through the creator it passes for each
        // list.
        while (tenorsIterator.hasNext()) {
            tenorsIterator.next().writeToParcel(out, flags)
        }
        // sourceAccountNumber comes after the tenor items, so the reader must finish the tenor
        // list before it reads this string.
        out.writeString(sourceAccountNumber)
        out.writeSerializable(availableAmount)
        out.writeInt(if (isHaveGmra) 1 else 0)
        out.writeString(startDateInIso)
        out.writeString(maturityDateInIso)
        // For two descriptions this writes 2 and then each description's fields in list order,
        // which the descriptions loop in createFromParcel reads back.
        val descriptionsIterator = ParcelListWriter.writeSizeAndIterate(descriptions, out)
        while (descriptionsIterator.hasNext()) {
            descriptionsIterator.next().writeToParcel(out, flags)
        }
        // The transactions list is the last thing written, so any new property must be added both
        // here and at the matching point in createFromParcel.
        val transactionsIterator = ParcelListWriter.writeSizeAndIterate(transactions, out)
        while (transactionsIterator.hasNext()) {
            transactionsIterator.next().writeToParcel(out, flags)
        }
    }
}
