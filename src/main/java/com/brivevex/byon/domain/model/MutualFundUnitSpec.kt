/*
 * Carries the details of a mutual fund unit request between Android components through a Parcel:
 * the source and destination products, estimated amounts and fee, unit totals and minimums, the
 * session, product and client identifiers, and the source bank account. writeToParcel writes every
 * field in a fixed order, and Creator.createFromParcel reads them back positionally in that same
 * order, so the two methods must always change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class MutualFundUnitSpec(
    val mutualFundSourceProduct: MutualFundDetail = MutualFundDetail(),
    val mutualFundDestinationProduct: MutualFundApplyUnit = MutualFundApplyUnit(),
    val estimatedFeeAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val estimatedAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val productId: Int = 0,
    val productCode: String = "",
    val totalUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val sourceAccount: BankAccount = BankAccount(),
    val fee: BigDecimal = DecimalDefaults.defaultValue(),
    val netAssetValue: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumSwitchUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumSellUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val clientCode: String = "",
    val minimumUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val unitRemaining: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel layout: reads are positional, so inserting, removing
     * or reordering one write shifts every later read and breaks decoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects write themselves inline with no class name or null marker, so the reader
        // must call the matching creator directly at the same position.
        mutualFundSourceProduct.writeToParcel(parcel, flags)
        mutualFundDestinationProduct.writeToParcel(parcel, flags)
        // BigDecimal values go through Java serialization here and come back through
        // readSerializable with a cast.
        parcel.writeSerializable(estimatedFeeAmount)
        parcel.writeSerializable(estimatedAmount)
        parcel.writeString(onlineSessionId)
        parcel.writeInt(productId)
        parcel.writeString(productCode)
        parcel.writeSerializable(totalUnit)
        sourceAccount.writeToParcel(parcel, flags)
        parcel.writeSerializable(fee)
        parcel.writeSerializable(netAssetValue)
        parcel.writeSerializable(minimumSwitchUnit)
        parcel.writeSerializable(minimumSellUnit)
        parcel.writeString(clientCode)
        parcel.writeSerializable(minimumUnit)
        parcel.writeSerializable(unitRemaining)
    }

    class Creator : Parcelable.Creator<MutualFundUnitSpec> {
        override fun createFromParcel(parcel: Parcel): MutualFundUnitSpec {
            // Arguments are positional and follow the write order exactly; each readString()!!
            // expects the non-null String that writeToParcel wrote from a non-null property.
            return MutualFundUnitSpec(
                parcelableCreator<MutualFundDetail>().createFromParcel(parcel),
                MutualFundApplyUnit.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<MutualFundUnitSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundUnitSpec> = Creator()
    }
}
