package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Spec - CardActivationSpec
 * @param expiredDate Expired date of Card
 * @param customerExpiryDate Customer expired date
 * @param cvv CVV of the Customer
 * @param pan PAN of the Customer
 * @param onlineSessionId Online Session ID
 * @param tacIdentifiers TAC Identifiers
 * @param otp OTP of the Customer
 * @param isMultipleActivation True if the activation is Multiple Activation
 * @param isSignatureDigital True if the activation is Signature Digital
 * @param lastBlockedCode Last block code
 * @param activationCategory Activation category
 * @param customerNumber Customer number
 * @param cardHolderType Card holder type
 * @param tacCode TAC Code
 * @param cardActivationTypeSpec Card activation type spec
 * @param lastFourDigits Last four digits of card number
 *
 *
 * @see CardActivationTypeSpec
 * @see Parcelable
 */
data class CardActivationSpec(
    val expiredDate: String = "",
    val customerExpiryDate: String = "",
    val cvv: String = "",
    val pan: String = "",
    val onlineSessionId: String = "",
    val tacIdentifiers: String = "",
    val otp: String = "",
    val isMultipleActivation: Boolean = false,
    val isSignatureDigital: Boolean = false,
    val lastBlockedCode: String = "",
    val activationCategory: Description = Description(),
    val customerNumber: String = "",
    val cardHolderType: BankCardHolder = BankCardHolder(),
    val tacCode: String = "",
    val cardActivationTypeSpec: CardActivationTypeSpec = CardActivationTypeSpec(),
    val lastFourDigits: String = "",
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * one side without the other makes every later field read shifted data. The !! holds because
     * every String property is non-null, so writeString never writes a null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        Description.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        BankCardHolder.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        CardActivationTypeSpec.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,) {
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(expiredDate)
        out.writeString(customerExpiryDate)
        out.writeString(cvv)
        out.writeString(pan)
        out.writeString(onlineSessionId)
        out.writeString(tacIdentifiers)
        out.writeString(otp)
        // Booleans travel as ints, 1 for true and 0 for false. Reading treats any non-zero value
        // as true.
        out.writeInt(if (isMultipleActivation) 1 else 0)
        out.writeInt(if (isSignatureDigital) 1 else 0)
        out.writeString(lastBlockedCode)
        // Nested values are written inline with no null marker or class name. The constructor must
        // therefore rebuild each one with its matching CREATOR at the same position.
        activationCategory.writeToParcel(out, flags)
        out.writeString(customerNumber)
        cardHolderType.writeToParcel(out, flags)
        out.writeString(tacCode)
        cardActivationTypeSpec.writeToParcel(out, flags)
        out.writeString(lastFourDigits)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardActivationSpec> {
            override fun createFromParcel(parcel: Parcel): CardActivationSpec {
                return CardActivationSpec(parcel)
            }

            override fun newArray(size: Int): Array<CardActivationSpec?> {
                return arrayOfNulls(size)
            }
        }
    }
}
