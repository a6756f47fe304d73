/*
 * Holds the inputs and fee breakdown of a loan conversion as one immutable value that Android can
 * pass between components through a Parcel. Serialization is hand-written: writeToParcel emits
 * each field in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * both must change together. The nested installment and account values are written inline by their
 * own writeToParcel and rebuilt by their own CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class KtaConversionSpec(
    val installmentInfo: Description = Description(),
    val accountNumber: String = "",
    val subLoanNumber: String = "",
    val loanPaymentMethod: String = "",
    val revolvingFlag: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val provisionFee: BigDecimal = DecimalDefaults.defaultValue(),
    val disbursementFee: BigDecimal = DecimalDefaults.defaultValue(),
    val stampDutyFee: BigDecimal = DecimalDefaults.defaultValue(),
    val conversionFee: BigDecimal = DecimalDefaults.defaultValue(),
    val tenor: BigDecimal = DecimalDefaults.defaultValue(),
    val interestPercentage: BigDecimal = DecimalDefaults.defaultValue(),
    val disbursedAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val tacIdentifiers: List<String> = emptyList(),
    val disbursementAccount: BankAccount = BankAccount(),
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Fields are written by position with no tags, so adding, removing or reordering a line here
     * without the same change in createFromParcel shifts every later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        installmentInfo.writeToParcel(out, flags)
        out.writeString(accountNumber)
        out.writeString(subLoanNumber)
        out.writeString(loanPaymentMethod)
        out.writeString(revolvingFlag)
        // BigDecimal has no Parcel primitive, so it is stored as a Serializable, and the read side
        // casts it back to BigDecimal.
        out.writeSerializable(amount)
        out.writeSerializable(provisionFee)
        out.writeSerializable(disbursementFee)
        out.writeSerializable(stampDutyFee)
        out.writeSerializable(conversionFee)
        out.writeSerializable(tenor)
        out.writeSerializable(interestPercentage)
        out.writeSerializable(disbursedAmount)
        out.writeStringList(tacIdentifiers)
        disbursementAccount.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<KtaConversionSpec> {
        /**
         * Reads mirror writeToParcel line for line; the !! assertions turn a null string or list
         * into a NullPointerException rather than letting it reach a non-null field.
         */
        override fun createFromParcel(parcel: Parcel): KtaConversionSpec = KtaConversionSpec(
            installmentInfo = Description.CREATOR.createFromParcel(parcel),
            accountNumber = parcel.readString()!!,
            subLoanNumber = parcel.readString()!!,
            loanPaymentMethod = parcel.readString()!!,
            revolvingFlag = parcel.readString()!!,
            amount = parcel.readSerializable() as BigDecimal,
            provisionFee = parcel.readSerializable() as BigDecimal,
            disbursementFee = parcel.readSerializable() as BigDecimal,
            stampDutyFee = parcel.readSerializable() as BigDecimal,
            conversionFee = parcel.readSerializable() as BigDecimal,
            tenor = parcel.readSerializable() as BigDecimal,
            interestPercentage = parcel.readSerializable() as BigDecimal,
            disbursedAmount = parcel.readSerializable() as BigDecimal,
            tacIdentifiers = parcel.createStringArrayList()!!,
            disbursementAccount = BankAccount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<KtaConversionSpec?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KtaConversionSpec> = Creator()
    }
}
