/*
 * Carries a loan disbursement's terms (amounts, fees, tenor choices and target account) as an
 * immutable value that can cross Android Parcels. writeToParcel lays out every field in a fixed
 * sequence, and the nested Creator reads them back in that same sequence to rebuild the object
 * through the primary constructor. The two sides share no state but must stay in lockstep, because
 * adding, removing or reordering a field on only one side shifts every later read. Nested values
 * are written by their own writeToParcel and read back by their matching CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so KtaDisbursementSpec() gives empty strings and lists and the
 * DecimalDefaults value for each amount.
 */
data class KtaDisbursementSpec(
    val installmentInfo: Description = Description(),
    val accountNumber: String = "",
    val subLoanNumber: String = "",
    val productCode: String = "",
    val paymentMethod: Option = Option(),
    val revolvingFlag: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val provisionFee: BigDecimal = DecimalDefaults.defaultValue(),
    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
    val installmentPeriods: List<InstallmentPeriod> = emptyList(),
    val facilityDateInIso: String = "",
    val stampDutyFee: BigDecimal = DecimalDefaults.defaultValue(),
    val interestCode: String = "",
    val interestRate: String = "",
    val tenorSelection: List<OptionList> = emptyList(),
    val tenor: Option = Option(),
    val totalInterestAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val disbursedAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val disbursementAccount: BankAccount = BankAccount(),
    val tacIdentifiers: List<String> = emptyList(),
    val summaries: List<Description> = emptyList(),
    val note: String = "",
    val currency: String = "",
    val tnc: String = ""
) : Parcelable {
    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes fields in exactly the order createFromParcel reads them, and passes flags unchanged
     * to each nested object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        installmentInfo.writeToParcel(dest, flags)
        dest.writeString(accountNumber)
        dest.writeString(subLoanNumber)
        dest.writeString(productCode)
        paymentMethod.writeToParcel(dest, flags)
        dest.writeString(revolvingFlag)
        // BigDecimal goes through Java serialization, so its scale and precision survive the round
        // trip, and the reader has to cast the result back.
        dest.writeSerializable(amount)
        dest.writeSerializable(provisionFee)
        dest.writeSerializable(adminFee)
        // Lists are written as their size followed by each element
        dest.writeInt(installmentPeriods.size)
        for (period in installmentPeriods) {
            period.writeToParcel(dest, flags)
        }
        dest.writeString(facilityDateInIso)
        dest.writeSerializable(stampDutyFee)
        dest.writeString(interestCode)
        dest.writeString(interestRate)
        dest.writeInt(tenorSelection.size)
        for (selection in tenorSelection) {
            selection.writeToParcel(dest, flags)
        }
        tenor.writeToParcel(dest, flags)
        dest.writeSerializable(totalInterestAmount)
        dest.writeSerializable(disbursedAmount)
        disbursementAccount.writeToParcel(dest, flags)
        // This string list uses the platform's own length-prefixed encoding, which
        // createStringArrayList reads on the other side.
        dest.writeStringList(tacIdentifiers)
        dest.writeInt(summaries.size)
        for (summary in summaries) {
            summary.writeToParcel(dest, flags)
        }
        dest.writeString(note)
        dest.writeString(currency)
        dest.writeString(tnc)
    }

    class Creator : Parcelable.Creator<KtaDisbursementSpec> {
        /**
         * Reads each field in writeToParcel's order. The non-null assertions on strings hold for
         * parcels written by this class, since every String property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): KtaDisbursementSpec {
            val installmentInfo = Description.CREATOR.createFromParcel(parcel)
            val accountNumber = parcel.readString()!!
            val subLoanNumber = parcel.readString()!!
            val productCode = parcel.readString()!!
            val paymentMethod = Option.CREATOR.createFromParcel(parcel)
            val revolvingFlag = parcel.readString()!!
            val amount = parcel.readSerializable() as BigDecimal
            val provisionFee = parcel.readSerializable() as BigDecimal
            val adminFee = parcel.readSerializable() as BigDecimal
            val periodCount = parcel.readInt()
            // The count read just before sets the list's capacity. For two periods the writer
            // emitted 2 and then two period records, so the loop runs for indexes 0 and 1. A count
            // of 0 skips the loop and leaves an empty list.
            val installmentPeriods = ArrayList<InstallmentPeriod>(periodCount)
            for (index in 0 until periodCount) {
                installmentPeriods.add(InstallmentPeriod.CREATOR.createFromParcel(parcel))
            }
            val facilityDateInIso = parcel.readString()!!
            val stampDutyFee = parcel.readSerializable() as BigDecimal
            val interestCode = parcel.readString()!!
            val interestRate = parcel.readString()!!
            val selectionCount = parcel.readInt()
            val tenorSelection = ArrayList<OptionList>(selectionCount)
            for (index in 0 until selectionCount) {
                tenorSelection.add(OptionList.CREATOR.createFromParcel(parcel))
            }
            val tenor = Option.CREATOR.createFromParcel(parcel)
            val totalInterestAmount = parcel.readSerializable() as BigDecimal
            val disbursedAmount = parcel.readSerializable() as BigDecimal
            val disbursementAccount = BankAccount.CREATOR.createFromParcel(parcel)
            val tacIdentifiers = parcel.createStringArrayList()!!
            val summaryCount = parcel.readInt()
            val summaries = ArrayList<Description>(summaryCount)
            for (index in 0 until summaryCount) {
                summaries.add(Description.CREATOR.createFromParcel(parcel))
            }
            val note = parcel.readString()!!
            val currency = parcel.readString()!!
            val tnc = parcel.readString()!!
            // Arguments are passed by position, so their order must match the constructor's
            // parameter list as well as the parcel order.
            return KtaDisbursementSpec(
                installmentInfo, accountNumber, subLoanNumber, productCode, paymentMethod,
                revolvingFlag, amount, provisionFee, adminFee, installmentPeriods, facilityDateInIso,
                stampDutyFee, interestCode, interestRate, tenorSelection, tenor, totalInterestAmount,
                disbursedAmount, disbursementAccount, tacIdentifiers, summaries, note, currency, tnc
            )
        }

        /**
         * Slots start as null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<KtaDisbursementSpec?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android looks
         * for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KtaDisbursementSpec> = Creator()
    }
}
