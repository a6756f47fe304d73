/*
 * Holds the fields of one transfer request and its outcome, and moves them between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed sequence, writing the
 * nested Option, SwiftChargeMethod, CurrencyExchange and Thematic values through their own
 * writeToParcel calls. Creator.createFromParcel then reads the values back by position, in that
 * same sequence, straight into the constructor. The only contract between writer and reader is
 * that field order, so adding, removing or reordering a property means changing both methods
 * together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so TransferSpec() gives an empty spec and callers can set only the
 * fields they need by named arguments or copy().
 */
data class TransferSpec(
    val id: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val amountCcy: String = "",
    val bankCode: String = "",
    val transferDate: String = "",
    val transferServiceCode: String = "",
    val remark: String = "",
    val flagSyariah: String = "",
    val transferPurpose: Option = Option(),
    val recurStartDate: String = "",
    val recurEndDate: String = "",
    val interval: String = "",
    val qrFlag: Boolean = false,
    val tncIdentifier: String = "",
    val tncCode: String = "",
    val swiftChargeMethod: SwiftChargeMethod = SwiftChargeMethod(),
    val currencyExchange: CurrencyExchange = CurrencyExchange(),
    val warningMessage: String = "",
    val errorCode: String = "",
    val errorDesc: String = "",
    val referenceNo: String = "",
    val billingReferenceNo: String = "",
    val uniqueIdentifier: String = "",
    val onlineSessionId: String = "",
    val exchangeRateCcy: String = "",
    val exchangeRate: BigDecimal = DecimalDefaults.defaultValue(),
    val exchangeRateFormat: BigDecimal = DecimalDefaults.defaultValue(),
    val variantRateBuy: BigDecimal = DecimalDefaults.defaultValue(),
    val variantRateSell: BigDecimal = DecimalDefaults.defaultValue(),
    val bidRate: BigDecimal = DecimalDefaults.defaultValue(),
    val askRate: BigDecimal = DecimalDefaults.defaultValue(),
    val spread: BigDecimal = DecimalDefaults.defaultValue(),
    val countDown: BigDecimal = DecimalDefaults.defaultValue(),
    val thematicCode: String = "",
    val beneficiaryId: String = "",
    val thematic: Thematic = Thematic(),
) : Parcelable {

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.apply {
            writeString(id)
            // Parcel has no decimal writer, so each BigDecimal goes through Java serialization,
            // which keeps both its unscaled value and its scale; the reader gets it back with
            // readSerializable and a cast.
            writeSerializable(amount)
            writeString(amountCcy)
            writeString(bankCode)
            writeString(transferDate)
            writeString(transferServiceCode)
            writeString(remark)
            writeString(flagSyariah)
            // Nested values are written inline, with no class name or null marker, so the reader
            // must call the matching creator directly at this exact position rather than
            // readParcelable.
            transferPurpose.writeToParcel(this, parcelFlags)
            writeString(recurStartDate)
            writeString(recurEndDate)
            writeString(interval)
            // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (qrFlag) 1 else 0)
            writeString(tncIdentifier)
            writeString(tncCode)
            swiftChargeMethod.writeToParcel(this, parcelFlags)
            currencyExchange.writeToParcel(this, parcelFlags)
            writeString(warningMessage)
            writeString(errorCode)
            writeString(errorDesc)
            writeString(referenceNo)
            writeString(billingReferenceNo)
            writeString(uniqueIdentifier)
            writeString(onlineSessionId)
            writeString(exchangeRateCcy)
            writeSerializable(exchangeRate)
            writeSerializable(exchangeRateFormat)
            writeSerializable(variantRateBuy)
            writeSerializable(variantRateSell)
            writeSerializable(bidRate)
            writeSerializable(askRate)
            writeSerializable(spread)
            writeSerializable(countDown)
            writeString(thematicCode)
            writeString(beneficiaryId)
            // Thematic is written last and is read by the constructor's final argument.
            thematic.writeToParcel(this, parcelFlags)
        }
    }

    class Creator : Parcelable.Creator<TransferSpec> {
        /**
         * Arguments are positional and follow the write order one for one. Each readString()!!
         * relies on the writer never emitting null, which holds because every String property here
         * is non-null.
         */
        override fun createFromParcel(parcel: Parcel): TransferSpec = TransferSpec(
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Option.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            SwiftChargeMethod.CREATOR.createFromParcel(parcel),
            parcelableCreator<CurrencyExchange>().createFromParcel(parcel),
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
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            Thematic.CREATOR.createFromParcel(parcel)
        )

        /**
         * Returns an array of the requested size with all slots null, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<TransferSpec?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferSpec> = Creator()
    }
}
