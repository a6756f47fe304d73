/*
 * Holds one tenor option of a product, with its amounts, gift, penalty, hold and date fields, and
 * turns it into an Android Parcel and back. writeToParcel writes the fields in
 * constructor-parameter order. The nested Creator rebuilds the object by reading that same
 * sequence by position. The companion CREATOR exposes that Creator to the framework, so the write
 * and read sequences must change together whenever a field is added, removed or reordered.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so ProductTenor() builds an instance with Amount() values,
 * DecimalDefaults values, zero integers and empty strings.
 */
data class ProductTenor(
    val amount: Amount = Amount(),
    val monthlyInstallment: BigDecimal = DecimalDefaults.defaultValue(),
    val initialSaving: BigDecimal = DecimalDefaults.defaultValue(),
    val targetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val productCode: String = "",
    val productName: String = "",
    val giftType: String = "",
    val tenor: Int = 0,
    val penalty: Amount = Amount(),
    val penaltyPercentage: BigDecimal = DecimalDefaults.defaultValue(),
    val penaltyType: String = "",
    val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
    val programCode: String = "",
    val giftAmount: Amount = Amount(),
    val giftCode: String = "",
    val giftName: String = "",
    val giftAmountType: String = "",
    val availableAfterInMonth: Int = 0,
    val availabilityDate: String = "",
    val maturityDate: String = "",
    val holdAmountType: String = "",
    val holdCode: String = "",
    val holdReason: String = "",
    val destinationAddress: String = "",
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Amount writes itself into the same parcel, and the Creator reads it back at this
        // same position with Amount.CREATOR.
        amount.writeToParcel(out, flags)
        // Parcel has no BigDecimal writer, so decimals go through Java serialization, and the
        // reader casts each one back to BigDecimal.
        out.writeSerializable(monthlyInstallment)
        out.writeSerializable(initialSaving)
        out.writeSerializable(targetAmount)
        out.writeString(productCode)
        out.writeString(productName)
        out.writeString(giftType)
        out.writeInt(tenor)
        penalty.writeToParcel(out, flags)
        out.writeSerializable(penaltyPercentage)
        out.writeString(penaltyType)
        out.writeSerializable(interestRate)
        out.writeString(programCode)
        giftAmount.writeToParcel(out, flags)
        out.writeString(giftCode)
        out.writeString(giftName)
        out.writeString(giftAmountType)
        out.writeInt(availableAfterInMonth)
        out.writeString(availabilityDate)
        out.writeString(maturityDate)
        out.writeString(holdAmountType)
        out.writeString(holdCode)
        out.writeString(holdReason)
        out.writeString(destinationAddress)
    }

    class Creator : Parcelable.Creator<ProductTenor> {
        override fun createFromParcel(parcel: Parcel): ProductTenor {
            // One Amount creator is reused for all three Amount fields, which are amount, penalty
            // and giftAmount.
            val creator = Amount.CREATOR
            // Arguments are positional, so any mismatch with the write order shifts every later
            // read. The readString()!! calls throw if a null string comes back, but writeToParcel
            // only writes the non-null String fields.
            return ProductTenor(
                creator.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                creator.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                creator.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<ProductTenor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTenor> = Creator()
    }

}
