/*
 * Carries the parameters of a bonds order and flattens them into an Android Parcel so it can be
 * passed between components. writeToParcel writes each field in a fixed sequence and hands nested
 * models to their own writeToParcel. Creator.createFromParcel reads the values back in that same
 * sequence through each nested type's CREATOR. The two methods share nothing but the parcel's read
 * position, so adding, removing or reordering a field must change both together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class BondsOrderSpec(
    val calculateId: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val capability: BondsTransactionCapability = BondsTransactionCapability(),
    val recipientAccount: BankAccount = BankAccount(),
    val sourceAccount: BankAccount = BankAccount(),
    val prebook: BondsPrebook = BondsPrebook(),
    val lifeGoal: LifeGoal = LifeGoal(),
    val otp: String = "",
    val tncVersions: List<String> = listOf(),
    val onlineSessionId: String = "",
    val stampDutyTransaction: StampDutyTransaction = StampDutyTransaction(),
    val descriptions: List<Description> = listOf(),
    val tips: Tips = Tips(),
    val stampDutyDetail: StampDutyDetail = StampDutyDetail(),
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val countDownInSecond: Int = 0,
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BondsOrderSpec> = Creator()
    }

    class Creator : Parcelable.Creator<BondsOrderSpec> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {

            // The non-null assertion holds because writeToParcel always writes the non-null
            // calculateId here.
            val calculate = readString()!!
            // BigDecimal travels through Java serialization, so the cast restores the type that
            // writeSerializable stored.
            val amount = readSerializable() as BigDecimal

            BondsOrderSpec(
                calculateId = calculate,
                amount = amount,
                capability = BondsTransactionCapability.CREATOR.createFromParcel(parcel),
                recipientAccount = BankAccount.CREATOR.createFromParcel(parcel),
                sourceAccount = BankAccount.CREATOR.createFromParcel(parcel),
                prebook = BondsPrebook.CREATOR.createFromParcel(parcel),
                lifeGoal = LifeGoal.CREATOR.createFromParcel(parcel),
                otp = readString()!!,
                tncVersions = createStringArrayList()!!,
                onlineSessionId = readString()!!,
                stampDutyTransaction = StampDutyTransaction.CREATOR.createFromParcel(parcel),
                // size-prefixed list of descriptions
                descriptions = readInt().let { size ->
                    ArrayList<Description>(size).apply {
                        // Reads exactly size records. With size 2 it calls Description.CREATOR
                        // twice, which leaves the parcel at the start of the Tips data, and a size
                        // of 0 yields an empty list.
                        repeat(size) {
                            add(Description.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                tips = Tips.CREATOR.createFromParcel(parcel),
                stampDutyDetail = StampDutyDetail.CREATOR.createFromParcel(parcel),
                totalAmount = readSerializable() as BigDecimal,
                countDownInSecond = readInt()
            )
        }

        /**
         * Returns an array of the requested length filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<BondsOrderSpec?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 to report no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(calculateId)
            writeSerializable(amount)
            capability.writeToParcel(parcel, flags)
            recipientAccount.writeToParcel(parcel, flags)
            sourceAccount.writeToParcel(parcel, flags)
            prebook.writeToParcel(parcel, flags)
            lifeGoal.writeToParcel(parcel, flags)
            writeString(otp)
            writeStringList(tncVersions)
            writeString(onlineSessionId)
            stampDutyTransaction.writeToParcel(parcel, flags)
            // The count goes before the items so the reader knows how many Description records to
            // read.
            writeInt(descriptions.size)
            descriptions.forEach {
                it.writeToParcel(parcel, flags)
            }
            tips.writeToParcel(parcel, flags)
            stampDutyDetail.writeToParcel(parcel, flags)
            // These two fields go last because createFromParcel reads them last.
            writeSerializable(totalAmount)
            writeInt(countDownInSecond)
        }
    }

}
