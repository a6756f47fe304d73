/*
 * Holds a bond redemption request as one immutable value that can be passed through an Android
 * Parcel. writeToParcel flattens every field in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in that same sequence to rebuild the object. Nested model types write and read
 * themselves inline through their own writeToParcel and CREATOR, with no null or type markers. Any
 * field added, removed or reordered must change both methods in the same way, or every later read
 * will be misaligned.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class BondsRedeemSpec(
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val capability: BondsTransactionCapability = BondsTransactionCapability(),
    val transaction: BondsTransaction = BondsTransaction(),
    val prebook: BondsPrebook = BondsPrebook(),
    val sourceAccount: InvestmentProduct = InvestmentProduct(),
    val recipientAccount: BankAccount = BankAccount(),
    val onlineSessionId: String = "",
    val stampDutyTransaction: StampDutyTransaction = StampDutyTransaction(),
    val otp: String = "",
    val tacIdentifiers: List<String> = listOf(),
    val tips: Tips = Tips(),
    val calculateId: String = "",
    val descriptions: List<Description> = listOf(),
    val stampDutyDetail: StampDutyDetail = StampDutyDetail(),
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val countDownInSecond: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, and createFromParcel casts it straight back
        // to BigDecimal.
        out.writeSerializable(amount)
        // Nested objects are written with no presence flag, so the reader calls their CREATORs
        // directly at the matching position.
        capability.writeToParcel(out, flags)
        transaction.writeToParcel(out, flags)
        prebook.writeToParcel(out, flags)
        sourceAccount.writeToParcel(out, flags)
        recipientAccount.writeToParcel(out, flags)
        out.writeString(onlineSessionId)
        stampDutyTransaction.writeToParcel(out, flags)
        out.writeString(otp)
        // The list is non-null, so the reader's createStringArrayList result can be asserted
        // non-null.
        out.writeStringList(tacIdentifiers)
        tips.writeToParcel(out, flags)
        out.writeString(calculateId)
        // Size-prefixed list, items written inline without null markers
        out.writeInt(descriptions.size)
        // Each Description follows the count directly, so the reader must read exactly that many
        // records before stampDutyDetail.
        for (description in descriptions) {
            description.writeToParcel(out, flags)
        }
        stampDutyDetail.writeToParcel(out, flags)
        out.writeSerializable(totalAmount)
        // Written last, so it must also be read last.
        out.writeInt(countDownInSecond)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BondsRedeemSpec> {
        override fun createFromParcel(parcel: Parcel): BondsRedeemSpec {
            // Each read below mirrors one write in writeToParcel, step for step.
            val amount = parcel.readSerializable() as BigDecimal
            val capability = BondsTransactionCapability.CREATOR.createFromParcel(parcel)
            val transaction = BondsTransaction.CREATOR.createFromParcel(parcel)
            val prebook = BondsPrebook.CREATOR.createFromParcel(parcel)
            val sourceAccount = InvestmentProduct.CREATOR.createFromParcel(parcel)
            val recipientAccount = BankAccount.CREATOR.createFromParcel(parcel)
            // The !! holds because writeToParcel only writes non-null String fields here.
            val onlineSessionId = parcel.readString()!!
            val stampDutyTransaction = StampDutyTransaction.CREATOR.createFromParcel(parcel)
            val otp = parcel.readString()!!
            val tacIdentifiers = parcel.createStringArrayList()!!
            val tips = Tips.CREATOR.createFromParcel(parcel)
            val calculateId = parcel.readString()!!
            // The count sizes the list before reading. A count of 3 reads three Description
            // records, then moves on to stampDutyDetail.
            val descriptionCount = parcel.readInt()
            val descriptions = ArrayList<Description>(descriptionCount)
            for (index in 0 until descriptionCount) {
                descriptions.add(Description.CREATOR.createFromParcel(parcel))
            }
            val stampDutyDetail = StampDutyDetail.CREATOR.createFromParcel(parcel)
            val totalAmount = parcel.readSerializable() as BigDecimal
            val countDownInSecond = parcel.readInt()
            return BondsRedeemSpec(
                amount,
                capability,
                transaction,
                prebook,
                sourceAccount,
                recipientAccount,
                onlineSessionId,
                stampDutyTransaction,
                otp,
                tacIdentifiers,
                tips,
                calculateId,
                descriptions,
                stampDutyDetail,
                totalAmount,
                countDownInSecond
            )
        }

        /**
         * Parcelable.Creator requires this method, and it returns a null-filled array of the
         * requested size.
         */
        override fun newArray(size: Int): Array<BondsRedeemSpec?> = arrayOfNulls(size)
    }
}
