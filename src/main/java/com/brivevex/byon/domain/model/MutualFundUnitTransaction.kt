/*
 * Holds one mutual fund unit transaction (source and destination products, estimated amounts,
 * account, unit limits, descriptions, tips and OTP and terms codes) as an immutable value, and
 * moves it through an Android Parcel. writeToParcel writes each property in a fixed order, handing
 * nested objects to their own writeToParcel, and Creator.createFromParcel reads them back in that
 * same order. The two methods must therefore change together. BigDecimal amounts go through Java
 * serialization, strings as plain strings, and the descriptions as a count followed by each item.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter


import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so an empty instance can be built with no arguments; only the
 * four account fields and tncIdentifier may be null.
 */
data class MutualFundUnitTransaction(
    val mutualFundSourceProduct: MutualFundUnitDetail = MutualFundUnitDetail(),
    val mutualFundDestinationProduct: MutualFundUnitDetail = MutualFundUnitDetail(),
    val estimatedFeeAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val estimatedAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val actionCode: String = "",
    val totalUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val sourceAccount: BankAccount = BankAccount(),
    val fee: BigDecimal = DecimalDefaults.defaultValue(),
    val accountNumber: String? = null,
    val accountName: String? = null,
    val currencyType: String? = null,
    val branchCode: String? = null,
    val netAssetValue: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumSwitchUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumSellUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val clientCode: String = "",
    val minimumUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val unitRemaining: BigDecimal = DecimalDefaults.defaultValue(),
    val descriptions: List<Description> = emptyList(),
    val tips: Tips = Tips(),
    val otp: String = "",
    val tncCode: String = "",
    val tncIdentifier: String? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        mutualFundSourceProduct.writeToParcel(out, flags)
        mutualFundDestinationProduct.writeToParcel(out, flags)
        // Amounts are written as Serializable and come back through readSerializable with a cast
        // to BigDecimal, so the write and read for each amount must sit at the same position.
        out.writeSerializable(estimatedFeeAmount)
        out.writeSerializable(estimatedAmount)
        out.writeString(onlineSessionId)
        out.writeString(actionCode)
        out.writeSerializable(totalUnit)
        sourceAccount.writeToParcel(out, flags)
        out.writeSerializable(fee)
        // These nullable strings are read without a non-null assertion, while onlineSessionId,
        // actionCode, clientCode, otp and tncCode are read with !!.
        out.writeString(accountNumber)
        out.writeString(accountName)
        out.writeString(currencyType)
        out.writeString(branchCode)
        out.writeSerializable(netAssetValue)
        out.writeSerializable(minimumSwitchUnit)
        out.writeSerializable(minimumSellUnit)
        out.writeString(clientCode)
        out.writeSerializable(minimumUnit)
        out.writeSerializable(unitRemaining)
        // The helper hands back an iterator over the descriptions, each of which is then written.
        val iterator = ParcelListWriter.writeSizeAndIterate(descriptions, out)
        // Descriptions are written in list order, which is the order the reader appends them.
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
        tips.writeToParcel(out, flags)
        out.writeString(otp)
        out.writeString(tncCode)
        out.writeString(tncIdentifier)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MutualFundUnitTransaction> {
        override fun createFromParcel(parcel: Parcel): MutualFundUnitTransaction {
            // Each argument consumes the next value in the parcel, so a skipped or reordered read
            // shifts every later field.
            return MutualFundUnitTransaction(
                mutualFundSourceProduct = MutualFundUnitDetail.CREATOR.createFromParcel(parcel),
                mutualFundDestinationProduct = MutualFundUnitDetail.CREATOR.createFromParcel(parcel),
                estimatedFeeAmount = parcel.readSerializable() as BigDecimal,
                estimatedAmount = parcel.readSerializable() as BigDecimal,
                onlineSessionId = parcel.readString()!!,
                actionCode = parcel.readString()!!,
                totalUnit = parcel.readSerializable() as BigDecimal,
                sourceAccount = BankAccount.CREATOR.createFromParcel(parcel),
                fee = parcel.readSerializable() as BigDecimal,
                accountNumber = parcel.readString(),
                accountName = parcel.readString(),
                currencyType = parcel.readString(),
                branchCode = parcel.readString(),
                netAssetValue = parcel.readSerializable() as BigDecimal,
                minimumSwitchUnit = parcel.readSerializable() as BigDecimal,
                minimumSellUnit = parcel.readSerializable() as BigDecimal,
                clientCode = parcel.readString()!!,
                minimumUnit = parcel.readSerializable() as BigDecimal,
                unitRemaining = parcel.readSerializable() as BigDecimal,
                descriptions = run {
                    // The writer must place this Int count before the items; an empty list gives
                    // 0, the loop is skipped and an empty list is returned.
                    val count = parcel.readInt()
                    val list = ArrayList<Description>(count)
                    // Each call reads one description into the list and returns the next index.
                    var index = 0
                    // The loop ends only when index equals count exactly; with count 2, index goes
                    // 0, 1, 2 and then stops.
                    while (index != count) {
                        index = ParcelListReader.addFromParcel(Description.CREATOR, parcel, list, index, 1)
                    }
                    list
                },
                tips = Tips.CREATOR.createFromParcel(parcel),
                otp = parcel.readString()!!,
                tncCode = parcel.readString()!!,
                tncIdentifier = parcel.readString(),
            )
        }

        /**
         * The array has the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MutualFundUnitTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds the creator for a
         * Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundUnitTransaction> = Creator()
    }
}
