/*
 * Carries the details of a retail redemption order so they can be passed between Android
 * components as a Parcelable. writeToParcel writes every constructor field, in declaration order,
 * into a flat parcel. CREATOR.createFromParcel reads the values back positionally and feeds them
 * to the primary constructor. The two methods share no markers or field names, so their order is
 * the only contract between them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so an empty spec can be built with no arguments. totalAmount is
 * the only var, so it alone can change after construction.
 */
data class SbnRetailRedeemSpec(
    val securityId: Int = 0,
    val orderId: String = "",
    val orderCode: String = "",
    val orderDateInIso: String = "",
    val orderAmount: BigDecimal = DecimalDefaults.defaultValue(),
    var totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val sellerId: String = "",
    val referenceId: String = "",
    val transactionBranch: String = "",
    val insertedById: String = "",
    val securityNumber: String = "",
    val transactionId: String = "",
    val prebookId: Int = 0,
    val sid: String = "",
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val multiplierAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isRedeemable: Boolean = false,
    val isSelected: Boolean = false,
    val redemptionCapabilityNote: String = "",
    val sourceAccount: BankAccount = BankAccount(),
    val onlineSessionId: String = "",
    val otp: String = "",
    val tncIdentifiers: List<String> = emptyList(),
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This sequence is the wire format, and createFromParcel reads it in exactly this order.
        // Adding, removing or reordering a field here needs the same change there, or later values
        // are read as the wrong types.
        out.apply {
            writeInt(securityId)
            writeString(orderId)
            writeString(orderCode)
            writeString(orderDateInIso)
            // BigDecimal values go through Java serialization and are cast back from
            // readSerializable on the reading side.
            writeSerializable(orderAmount)
            writeSerializable(totalAmount)
            writeString(sellerId)
            writeString(referenceId)
            writeString(transactionBranch)
            writeString(insertedById)
            writeString(securityNumber)
            writeString(transactionId)
            writeInt(prebookId)
            writeString(sid)
            writeSerializable(minimumAmount)
            writeSerializable(maximumAmount)
            writeSerializable(multiplierAmount)
            // Booleans travel as 1 or 0 and are restored by comparing with 0.
            writeInt(if (isRedeemable) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
            writeString(redemptionCapabilityNote)
            // The account is written inline with no null marker, so BankAccount.CREATOR must read
            // it back at this exact position.
            sourceAccount.writeToParcel(out, flags)
            writeString(onlineSessionId)
            writeString(otp)
            writeStringList(tncIdentifiers)
        }
    }

    companion object CREATOR : Parcelable.Creator<SbnRetailRedeemSpec> {
        /**
         * The non-null assertions depend on the writer only ever writing the non-null String and
         * List fields of this class.
         */
        override fun createFromParcel(parcel: Parcel): SbnRetailRedeemSpec {
            return SbnRetailRedeemSpec(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        /**
         * The platform uses this array factory when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<SbnRetailRedeemSpec?> = arrayOfNulls(size)
    }
}
