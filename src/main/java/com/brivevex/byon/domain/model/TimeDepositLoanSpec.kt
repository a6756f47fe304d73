/*
 * Carries the data of one loan application, from product limits and tenor choices to applicant
 * details, chosen amount and accounts, terms, session and OTP, and moves it across Android
 * Parcels. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so adding, removing or reordering a field means changing both
 * methods together. Each list goes as an Int count followed by its items. BigDecimals go as
 * serialized objects, and nested models use their own writeToParcel and CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every property has a default, so TimeDepositLoanSpec() builds an empty spec and callers can fill
 * only the fields a given step needs; the BigDecimal defaults come from
 * DecimalDefaults.defaultValue().
 */
data class TimeDepositLoanSpec(
    val productName: String = "",
    val minimum: BigDecimal = DecimalDefaults.defaultValue(),
    val maximum: BigDecimal = DecimalDefaults.defaultValue(),
    val multiplier: BigDecimal = DecimalDefaults.defaultValue(),
    val tenors: List<Option> = listOf(),
    val installmentAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val emergencyContact: PersonalInformation = PersonalInformation(),
    val personalInformation: PersonalInformation = PersonalInformation(),
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val tenor: Option = Option(),
    val accountNumber: String = "",
    val currency: Currency = Currency(),
    val accounts: List<BankAccount> = listOf(),
    val disbursementAccount: BankAccount = BankAccount(),
    val summaries: List<Description> = listOf(),
    val tips: String = "",
    val tnc: Tnc = Tnc(),
    val tncIdentifiers: List<String> = listOf(),
    val onlineSessionId: String = "",
    val otp: String = "",
    val loanId: String = "",
    val email: String = "",
    val descriptionInHtml: String = ""
) : Parcelable {

    /**
     * The write order here is the parcel format, and it must match the read order in Creator field
     * for field, or later reads pick up the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(productName)
            // Writing the BigDecimal as a Serializable keeps its scale, and the reader casts it
            // straight back with as BigDecimal.
            writeSerializable(minimum)
            writeSerializable(maximum)
            writeSerializable(multiplier)
            // The reader expects an Int count before the items, then calls Option.CREATOR once per
            // item, so each element is written with its own writeToParcel.
            ParcelListWriter.writeSizeAndIterate(tenors, this).forEach {
                it.writeToParcel(this, flags)
            }
            writeSerializable(installmentAmount)
            emergencyContact.writeToParcel(this, flags)
            personalInformation.writeToParcel(this, flags)
            writeSerializable(amount)
            tenor.writeToParcel(this, flags)
            writeString(accountNumber)
            currency.writeToParcel(this, flags)
            ParcelListWriter.writeSizeAndIterate(accounts, this).forEach {
                it.writeToParcel(this, flags)
            }
            disbursementAccount.writeToParcel(this, flags)
            ParcelListWriter.writeSizeAndIterate(summaries, this).forEach {
                it.writeToParcel(this, flags)
            }
            writeString(tips)
            tnc.writeToParcel(this, flags)
            // Pairs with createStringArrayList on the read side.
            writeStringList(tncIdentifiers)
            writeString(onlineSessionId)
            writeString(otp)
            writeString(loanId)
            writeString(email)
            writeString(descriptionInHtml)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TimeDepositLoanSpec> {
        /**
         * The non-null assertions on readString hold only because writeToParcel writes non-null
         * properties; a parcel from another source with a null string would throw here.
         */
        override fun createFromParcel(parcel: Parcel): TimeDepositLoanSpec {
            return parcel.run {
                TimeDepositLoanSpec(
                    productName = readString()!!,
                    minimum = readSerializable() as BigDecimal,
                    maximum = readSerializable() as BigDecimal,
                    multiplier = readSerializable() as BigDecimal,
                    // Size-prefixed list: each step reads one item into the list and returns the next index
                    tenors = run {
                        // The loop stops when the index returned by addFromParcel equals count; a
                        // count of 0 yields an empty list without reading further, and a count of
                        // 3 steps the index through 0, 1, 2 and 3.
                        val count = readInt()
                        val list = ArrayList<Option>(count)
                        var index = 0
                        while (index != count) {
                            index = ParcelListReader.addFromParcel(Option.CREATOR, this, list, index, 1)
                        }
                        list
                    },
                    installmentAmount = readSerializable() as BigDecimal,
                    emergencyContact = PersonalInformation.CREATOR.createFromParcel(this),
                    personalInformation = PersonalInformation.CREATOR.createFromParcel(this),
                    amount = readSerializable() as BigDecimal,
                    tenor = Option.CREATOR.createFromParcel(this),
                    accountNumber = readString()!!,
                    currency = Currency.CREATOR.createFromParcel(this),
                    accounts = run {
                        // Same count-then-items layout as tenors, read with BankAccount.CREATOR.
                        val count = readInt()
                        val list = ArrayList<BankAccount>(count)
                        var index = 0
                        while (index != count) {
                            index = ParcelListReader.addFromParcel(BankAccount.CREATOR, this, list, index, 1)
                        }
                        list
                    },
                    disbursementAccount = BankAccount.CREATOR.createFromParcel(this),
                    summaries = run {
                        // Same layout again for summaries, read with Description.CREATOR.
                        val count = readInt()
                        val list = ArrayList<Description>(count)
                        var index = 0
                        while (index != count) {
                            index = ParcelListReader.addFromParcel(Description.CREATOR, this, list, index, 1)
                        }
                        list
                    },
                    tips = readString()!!,
                    tnc = Tnc.CREATOR.createFromParcel(this),
                    tncIdentifiers = createStringArrayList()!!,
                    onlineSessionId = readString()!!,
                    otp = readString()!!,
                    loanId = readString()!!,
                    email = readString()!!,
                    descriptionInHtml = readString()!!
                )
            }
        }

        /**
         * Lets the framework allocate typed arrays of this class, with every slot null until
         * filled.
         */
        override fun newArray(size: Int): Array<TimeDepositLoanSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeDepositLoanSpec> = Creator()
    }
}
