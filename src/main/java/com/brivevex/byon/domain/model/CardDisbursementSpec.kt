/*
 * Bundles the inputs of a card disbursement: strings, an amount, a nested installment and bank
 * account, a list of summaries and the terms identifiers, and flattens them into a Parcel.
 * writeToParcel and Creator.createFromParcel must visit the fields in the same order, since the
 * Parcel stores no field names. Nested objects are written by their own writeToParcel and rebuilt
 * through their CREATOR at the same position.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.ArrayList
import decimals.DecimalDefaults

data class CardDisbursementSpec(
    val physicalCredential  : String        = "",
    val amount              : BigDecimal    = DecimalDefaults.defaultValue(),
    val productCode         : String        = "",
    val productName         : String        = "",
    val installment         : TransactionInstallment = TransactionInstallment(),
    val account             : BankAccount            = BankAccount(),
    val summaries           : List<Description>      = listOf(),
    val onlineSessionId     : String        = "",
    val otp                 : String        = "",
    val tncCode             : String        = "",
    val tncIds              : List<String>  = listOf()
) : Parcelable {
    override fun describeContents(): Int            = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(physicalCredential)
            writeSerializable(amount)
            writeString(productCode)
            writeString(productName)
            // Nested objects add their fields straight into this parcel with no class header, so
            // the reader must call their CREATOR at exactly this point.
            installment.writeToParcel(this, flags)
            account.writeToParcel(this, flags)
            // Size first, then each summary in order
            writeInt(summaries.size)
            summaries.forEach { it.writeToParcel(this, flags) }
            writeString(onlineSessionId)
            writeString(otp)
            writeString(tncCode)
            writeStringList(tncIds)
        }
    }

    class Creator : Parcelable.Creator<CardDisbursementSpec> {
        override fun createFromParcel(parcel: Parcel): CardDisbursementSpec {
            return parcel.run {
                CardDisbursementSpec(
                    physicalCredential  = readString()!!,
                    amount              = readSerializable() as BigDecimal,
                    productCode         = readString()!!,
                    productName         = readString()!!,
                    installment         = TransactionInstallment.CREATOR.createFromParcel(this),
                    account             = BankAccount.CREATOR.createFromParcel(this),
                    summaries           = readInt().let { count ->
                        ArrayList<Description>(count).apply {
                            // Inside apply, this is the ArrayList, so this@run names the parcel.
                            // With a written count of 2, the loop reads exactly two Description
                            // records, and a count of 0 gives an empty list.
                            repeat(count) { add(Description.CREATOR.createFromParcel(this@run)) }
                        }
                    },
                    onlineSessionId     = readString()!!,
                    otp                 = readString()!!,
                    tncCode             = readString()!!,
                    tncIds              = createStringArrayList()!!
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<CardDisbursementSpec>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDisbursementSpec> = Creator()
    }
}
