/*
 * Holds the inputs for opening a giro product account and lets Android pass them between
 * components as a Parcel. writeToParcel writes each field in declaration order and hands nested
 * values to their own writeToParcel. CREATOR.createFromParcel reads them back in that same order
 * to rebuild the object. A Parcel carries no field names, so both methods depend on one shared
 * layout: adding, removing or reordering a field in one but not the other shifts every later read.
 * Every constructor parameter has a default, so an empty spec can be built with no arguments.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class ProductGiroSpec(
    val productCode: String = "",
    val products: List<ProductMudharabah> = emptyList(),
    val currency: Currency = Currency(),
    val initialDeposit: BigDecimal = DecimalDefaults.defaultValue(),
    val name: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val address: Address = Address(),
    val isNpwpExist: Boolean = false,
    val referenceNumber: String = "",
    val npwpNumber: String = "",
    val atmProposal: Option = Option(),
    val atmDelivery: Option = Option(),
    val sourceOfFund: Option = Option(),
    val purpose: Option = Option(),
    val minimumCurrency: Int = 0,
    val listBaseCurrency: List<BaseCurrency> = emptyList(),
    val listCurrency: List<String> = emptyList(),
    val onlineSessionId: String = "",
    val tnc: Tnc = Tnc(),
    val otp: String = "",
    val tncIdentifiers: List<String> = emptyList(),
    val isZakatOnReturn: Boolean = false,
    val consumerType: Option = Option()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductGiroSpec> {
        /**
         * Arguments are positional and read in constructor order, which matches the write order in
         * writeToParcel; any mismatch would feed one field's bytes into another field.
         */
        override fun createFromParcel(parcel: Parcel) = ProductGiroSpec(
            parcel.readString()!!,
            // Lists are stored as a size followed by each element
            List(parcel.readInt()) {
                ProductMudharabah.CREATOR.createFromParcel(parcel)
            },
            Currency.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<Address>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            Option.CREATOR.createFromParcel(parcel),
            Option.CREATOR.createFromParcel(parcel),
            Option.CREATOR.createFromParcel(parcel),
            Option.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            List(parcel.readInt()) {
                BaseCurrency.CREATOR.createFromParcel(parcel)
            },
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            Tnc.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            Option.CREATOR.createFromParcel(parcel)
        )

        /**
         * The array starts filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<ProductGiroSpec?> = Array(size) {
            null
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(productCode)
            // Writing the count first lets createFromParcel size its List before it reads each
            // element.
            writeInt(products.size)
            for (data in products) {
                data.writeToParcel(out, flags)
            }
            currency.writeToParcel(out, flags)
            writeSerializable(initialDeposit)
            writeString(name)
            writeString(email)
            writeString(phoneNumber)
            address.writeToParcel(out, flags)
            writeInt(if (isNpwpExist) 1 else 0)
            writeString(referenceNumber)
            writeString(npwpNumber)
            atmProposal.writeToParcel(out, flags)
            atmDelivery.writeToParcel(out, flags)
            sourceOfFund.writeToParcel(out, flags)
            purpose.writeToParcel(out, flags)
            writeInt(minimumCurrency)
            writeInt(listBaseCurrency.size)
            for (data in listBaseCurrency) {
                data.writeToParcel(out, flags)
            }
            writeStringList(listCurrency)
            writeString(onlineSessionId)
            tnc.writeToParcel(out, flags)
            writeString(otp)
            writeStringList(tncIdentifiers)
            writeInt(if (isZakatOnReturn) 1 else 0)
            consumerType.writeToParcel(out, flags)
        }
    }
}
