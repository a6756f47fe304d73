/*
 * Holds the details of a gift request, from the source account, amounts and installments to
 * delivery address, OTP, summaries and terms, and passes them between Android components through a
 * Parcel. Every field has a default, so an empty spec can be built and filled in step by step with
 * copy. Parcelable is written by hand: writeToParcel writes each field in a fixed order and
 * Creator.createFromParcel reads them back in that same order. The companion's CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class TakaGiftSpec(
    val sourceAccount: BankAccount = BankAccount(),
    val transactionId: String = "",
    val currency: Currency = Currency(),
    val email: String = "",
    val gift: ProductTenor = ProductTenor(),
    val redeemedPoint: BigDecimal = DecimalDefaults.defaultValue(),
    val loyaltyId: String = "",
    val phoneNumber: String = "",
    val holdAmount: Amount = Amount(),
    val deliveryAddress: Address = Address(),
    val firstInstallment: Amount = Amount(),
    val installment: Amount = Amount(),
    val lifeGoal: LifeGoal = LifeGoal(),
    val purpose: Option = Option(),
    val sourceOfFund: Option = Option(),
    val tncIdentifiers: List<String> = emptyList(),
    val onlineSessionId: String = "",
    val otp: String = "",
    val summaries: List<Description> = emptyList(),
    val totalAmount: Amount = Amount(),
    val note: String = "",
    val info: AdditionalInfo = AdditionalInfo(),
    val tnc: Tnc = Tnc()
) : Parcelable {

    /**
     * Field order here is the wire format, so any added, removed or moved field must change
     * createFromParcel the same way, or every later read takes the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sourceAccount.writeToParcel(parcel, flags)
        parcel.writeString(transactionId)
        currency.writeToParcel(parcel, flags)
        parcel.writeString(email)
        gift.writeToParcel(parcel, flags)
        // Written with Java serialization, so the reader casts readSerializable back to
        // BigDecimal.
        parcel.writeSerializable(redeemedPoint)
        parcel.writeString(loyaltyId)
        parcel.writeString(phoneNumber)
        holdAmount.writeToParcel(parcel, flags)
        deliveryAddress.writeToParcel(parcel, flags)
        firstInstallment.writeToParcel(parcel, flags)
        installment.writeToParcel(parcel, flags)
        lifeGoal.writeToParcel(parcel, flags)
        purpose.writeToParcel(parcel, flags)
        sourceOfFund.writeToParcel(parcel, flags)
        // Paired with createStringArrayList on the reading side; an empty list comes back as an
        // empty list.
        parcel.writeStringList(tncIdentifiers)
        parcel.writeString(onlineSessionId)
        parcel.writeString(otp)
        // Summaries are written as a count followed by each entry.
        parcel.writeInt(summaries.size)
        for (summary in summaries) {
            summary.writeToParcel(parcel, flags)
        }
        totalAmount.writeToParcel(parcel, flags)
        parcel.writeString(note)
        info.writeToParcel(parcel, flags)
        tnc.writeToParcel(parcel, flags)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TakaGiftSpec> {
        override fun createFromParcel(parcel: Parcel): TakaGiftSpec {
            val sourceAccount = BankAccount.CREATOR.createFromParcel(parcel)
            // The writer always passes non-null strings, so the !! only throws if the parcel was
            // not produced by writeToParcel.
            val transactionId = parcel.readString()!!
            val currency = Currency.CREATOR.createFromParcel(parcel)
            val email = parcel.readString()!!
            val gift = ProductTenor.CREATOR.createFromParcel(parcel)
            val redeemedPoint = parcel.readSerializable() as BigDecimal
            val loyaltyId = parcel.readString()!!
            val phoneNumber = parcel.readString()!!
            val holdAmount = Amount.CREATOR.createFromParcel(parcel)
            // The Address creator comes from kotlinx.parcelize's parcelableCreator rather than a
            // CREATOR field, but it must still consume exactly what Address.writeToParcel wrote.
            val deliveryAddress = parcelableCreator<Address>().createFromParcel(parcel)
            val firstInstallment = Amount.CREATOR.createFromParcel(parcel)
            val installment = Amount.CREATOR.createFromParcel(parcel)
            val lifeGoal = LifeGoal.CREATOR.createFromParcel(parcel)
            val purpose = Option.CREATOR.createFromParcel(parcel)
            val sourceOfFund = Option.CREATOR.createFromParcel(parcel)
            val tncIdentifiers = parcel.createStringArrayList()!!
            val onlineSessionId = parcel.readString()!!
            val otp = parcel.readString()!!
            // The count written before the entries sizes the loop: a count of 2 reads two
            // Description entries, and 0 yields an empty list.
            val summaryCount = parcel.readInt()
            val summaries = ArrayList<Description>(summaryCount)
            repeat(summaryCount) {
                summaries.add(Description.CREATOR.createFromParcel(parcel))
            }
            val totalAmount = Amount.CREATOR.createFromParcel(parcel)
            val note = parcel.readString()!!
            val info = AdditionalInfo.CREATOR.createFromParcel(parcel)
            val tnc = Tnc.CREATOR.createFromParcel(parcel)
            // Arguments are positional, so they must follow the constructor's parameter order.
            return TakaGiftSpec(
                sourceAccount, transactionId, currency, email, gift, redeemedPoint, loyaltyId,
                phoneNumber, holdAmount, deliveryAddress, firstInstallment, installment, lifeGoal,
                purpose, sourceOfFund, tncIdentifiers, onlineSessionId, otp, summaries, totalAmount,
                note, info, tnc
            )
        }

        override fun newArray(size: Int): Array<TakaGiftSpec?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TakaGiftSpec> = Creator()
    }
}
