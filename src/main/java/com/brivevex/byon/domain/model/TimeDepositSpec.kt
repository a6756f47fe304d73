/*
 * Carries a time deposit order's inputs and computed figures as one value that Android can pass
 * between components through a Parcel. writeToParcel flattens every field in a fixed sequence, and
 * the CREATOR companion rebuilds an instance by reading that same sequence back. Nested values use
 * their own writeToParcel and CREATOR, and BigDecimal amounts travel as serialized objects.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every property has a default, so TimeDepositSpec() gives empty strings, an empty list and
 * DecimalDefaults.defaultValue() amounts. lifeGoal is the only var, so it can be reassigned in
 * place; other changes need copy.
 */
data class TimeDepositSpec(
    val productCode: String = "",
    val productName: String = "",
    val depositProductCode: String = "",
    val email: String = "",
    val currency: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val maturity: String = "",
    var lifeGoal: LifeGoal = LifeGoal(),
    val promoCode: PromoCode = PromoCode(),
    val tncCode: String = "",
    val sourceOfFundName: String = "",
    val purposeName: String = "",
    val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
    val revenueSharingProfit: BigDecimal = DecimalDefaults.defaultValue(),
    val estimationTotalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val isZakat: Boolean = false,
    val interestPayment: Option = Option(),
    val tenor: Option = Option(),
    val sourceAccount: BankAccount = BankAccount(),
    val otp: String = "",
    val tncVersions: List<String> = emptyList(),
    val note: String = ""
) : Parcelable {

    /**
     * Reads in createFromParcel follow this exact order, so adding, removing or reordering one
     * write shifts every later read and corrupts the rebuilt spec.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productCode)
        out.writeString(productName)
        out.writeString(depositProductCode)
        out.writeString(email)
        out.writeString(currency)
        out.writeSerializable(amount)
        out.writeString(maturity)
        lifeGoal.writeToParcel(out, flags)
        promoCode.writeToParcel(out, flags)
        out.writeString(tncCode)
        out.writeString(sourceOfFundName)
        out.writeString(purposeName)
        out.writeSerializable(interestRate)
        out.writeSerializable(revenueSharingProfit)
        out.writeSerializable(estimationTotalAmount)
        out.writeString(onlineSessionId)
        // The flag is stored as the int 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        out.writeInt(if (isZakat) 1 else 0)
        interestPayment.writeToParcel(out, flags)
        tenor.writeToParcel(out, flags)
        sourceAccount.writeToParcel(out, flags)
        out.writeString(otp)
        out.writeStringList(tncVersions)
        out.writeString(note)
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeDepositSpec> {
        /**
         * Each readString result is asserted with !!, which holds because writeToParcel only
         * writes the non-null String properties. A parcel with a null at one of those positions
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): TimeDepositSpec {
            return TimeDepositSpec(
                productCode = parcel.readString()!!,
                productName = parcel.readString()!!,
                depositProductCode = parcel.readString()!!,
                email = parcel.readString()!!,
                currency = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal,
                maturity = parcel.readString()!!,
                lifeGoal = LifeGoal.CREATOR.createFromParcel(parcel),
                promoCode = PromoCode.CREATOR.createFromParcel(parcel),
                tncCode = parcel.readString()!!,
                sourceOfFundName = parcel.readString()!!,
                purposeName = parcel.readString()!!,
                interestRate = parcel.readSerializable() as BigDecimal,
                revenueSharingProfit = parcel.readSerializable() as BigDecimal,
                estimationTotalAmount = parcel.readSerializable() as BigDecimal,
                onlineSessionId = parcel.readString()!!,
                isZakat = parcel.readInt() != 0,
                interestPayment = Option.CREATOR.createFromParcel(parcel),
                tenor = Option.CREATOR.createFromParcel(parcel),
                sourceAccount = BankAccount.CREATOR.createFromParcel(parcel),
                otp = parcel.readString()!!,
                tncVersions = parcel.createStringArrayList()!!,
                note = parcel.readString()!!,
            )
        }

        /**
         * Lets Android allocate a typed array of the requested size when reading arrays of specs,
         * and every slot starts out null.
         */
        override fun newArray(size: Int): Array<TimeDepositSpec?> {
            return arrayOfNulls(size)
        }
    }
}
