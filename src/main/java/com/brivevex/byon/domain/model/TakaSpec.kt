/*
 * Holds a flat set of string, decimal, boolean and nested values, each with a default, and carries
 * them across Android Parcel boundaries. writeToParcel writes every property in one fixed order.
 * Creator.createFromParcel reads them back in exactly that order and rebuilds the object through
 * named constructor arguments. LifeGoal, Tnc, BankAccount and each Description are written and
 * read through their own writeToParcel and CREATOR. The parcel's read position is the only thing
 * the two sides share, so adding, removing or reordering a property means changing both methods
 * the same way.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so TakaSpec() builds an empty instance with blank strings, empty
 * lists and nested objects from their own no-argument constructors. Being a data class, it also
 * gets value equality and copy, so a changed spec is made with copy rather than by mutation.
 */
data class TakaSpec(
    val operationCode: String = "",
    val accountType: String = "",
    val productName: String = "",
    val productCode: String = "",
    val productType: String = "",
    val currency: String = "",
    val email: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val initialAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val tenor: BigDecimal = DecimalDefaults.defaultValue(),
    val sourceOfFundCode: String = "",
    val sourceOfFund: String = "",
    val purposeCode: String = "",
    val purpose: String = "",
    val rate: BigDecimal = DecimalDefaults.defaultValue(),
    val targetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val minTargetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maxTargetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val cashback: BigDecimal = DecimalDefaults.defaultValue(),
    val penalty: BigDecimal = DecimalDefaults.defaultValue(),
    val programCode: String = "",
    val giftCode: String = "",
    val giftName: String = "",
    val groupProgCode: String = "",
    val descGroupProgCode: String = "",
    val groupProgType: String = "",
    val lifeGoal: LifeGoal = LifeGoal(),
    val tnc: Tnc = Tnc(),
    val tncIdentifiers: List<String> = listOf(),
    val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val isApplyZakatOnRevenue: Boolean = false,
    val sourceAccount: BankAccount = BankAccount(),
    val otp: String = "",
    val summaries: List<Description> = listOf(),
) : Parcelable {
    // Returns a zero bitmask, which tells the Parcel framework that no file descriptors are among
    // the written contents.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationCode)
        dest.writeString(accountType)
        dest.writeString(productName)
        dest.writeString(productCode)
        dest.writeString(productType)
        dest.writeString(currency)
        dest.writeString(email)
        // Each BigDecimal goes through Java serialization and is paired with a readSerializable
        // cast in createFromParcel.
        dest.writeSerializable(amount)
        dest.writeSerializable(initialAmount)
        dest.writeSerializable(tenor)
        dest.writeString(sourceOfFundCode)
        dest.writeString(sourceOfFund)
        dest.writeString(purposeCode)
        dest.writeString(purpose)
        dest.writeSerializable(rate)
        dest.writeSerializable(targetAmount)
        dest.writeSerializable(minTargetAmount)
        dest.writeSerializable(maxTargetAmount)
        dest.writeSerializable(cashback)
        dest.writeSerializable(penalty)
        dest.writeString(programCode)
        dest.writeString(giftCode)
        dest.writeString(giftName)
        dest.writeString(groupProgCode)
        dest.writeString(descGroupProgCode)
        dest.writeString(groupProgType)
        // Nested values are written inline without a class name, unlike writeParcelable. The
        // reader must therefore call the matching CREATOR directly at this same position.
        lifeGoal.writeToParcel(dest, flags)
        tnc.writeToParcel(dest, flags)
        dest.writeStringList(tncIdentifiers)
        dest.writeSerializable(interestRate)
        dest.writeString(onlineSessionId)
        // Parcel has no boolean slot here, so the flag becomes 1 or 0. The reader treats any
        // nonzero int as true.
        dest.writeInt(if (isApplyZakatOnRevenue) 1 else 0)
        sourceAccount.writeToParcel(dest, flags)
        dest.writeString(otp)
        // Size-prefixed list, each entry written with its own writeToParcel
        dest.writeInt(summaries.size)
        // For example, two summaries write the int 2 followed by two Description bodies. An empty
        // list writes only 0.
        for (summary in summaries) {
            summary.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TakaSpec> {
        override fun createFromParcel(source: Parcel): TakaSpec {
            // The properties are non-null, so a written string is never null. The !! throws only
            // when the parcel's layout does not match this read order.
            val operationCode = source.readString()!!
            val accountType = source.readString()!!
            val productName = source.readString()!!
            val productCode = source.readString()!!
            val productType = source.readString()!!
            val currency = source.readString()!!
            val email = source.readString()!!
            // The cast throws ClassCastException if this slot holds anything other than a
            // BigDecimal, which is typically a sign that write and read order have drifted apart.
            val amount = source.readSerializable() as BigDecimal
            val initialAmount = source.readSerializable() as BigDecimal
            val tenor = source.readSerializable() as BigDecimal
            val sourceOfFundCode = source.readString()!!
            val sourceOfFund = source.readString()!!
            val purposeCode = source.readString()!!
            val purpose = source.readString()!!
            val rate = source.readSerializable() as BigDecimal
            val targetAmount = source.readSerializable() as BigDecimal
            val minTargetAmount = source.readSerializable() as BigDecimal
            val maxTargetAmount = source.readSerializable() as BigDecimal
            val cashback = source.readSerializable() as BigDecimal
            val penalty = source.readSerializable() as BigDecimal
            val programCode = source.readString()!!
            val giftCode = source.readString()!!
            val giftName = source.readString()!!
            val groupProgCode = source.readString()!!
            val descGroupProgCode = source.readString()!!
            val groupProgType = source.readString()!!
            // Reads the nested value inline, mirroring the direct writeToParcel call made on the
            // write side.
            val lifeGoal = LifeGoal.CREATOR.createFromParcel(source)
            val tnc = Tnc.CREATOR.createFromParcel(source)
            // This is the counterpart of writeStringList and returns an ArrayList.
            val tncIdentifiers = source.createStringArrayList()!!
            val interestRate = source.readSerializable() as BigDecimal
            val onlineSessionId = source.readString()!!
            val isApplyZakatOnRevenue = source.readInt() != 0
            val sourceAccount = BankAccount.CREATOR.createFromParcel(source)
            val otp = source.readString()!!
            // The count prefix sizes the list and bounds the loop. A count of 2 preallocates
            // capacity 2 and reads Description bodies for indices 0 and 1, while a count of 0
            // yields an empty list.
            val summaryCount = source.readInt()
            val summaries = ArrayList<Description>(summaryCount)
            for (index in 0 until summaryCount) {
                summaries.add(Description.CREATOR.createFromParcel(source))
            }
            // Named arguments keep this call independent of constructor parameter order. Only the
            // read order above must match writeToParcel.
            return TakaSpec(
                operationCode = operationCode,
                accountType = accountType,
                productName = productName,
                productCode = productCode,
                productType = productType,
                currency = currency,
                email = email,
                amount = amount,
                initialAmount = initialAmount,
                tenor = tenor,
                sourceOfFundCode = sourceOfFundCode,
                sourceOfFund = sourceOfFund,
                purposeCode = purposeCode,
                purpose = purpose,
                rate = rate,
                targetAmount = targetAmount,
                minTargetAmount = minTargetAmount,
                maxTargetAmount = maxTargetAmount,
                cashback = cashback,
                penalty = penalty,
                programCode = programCode,
                giftCode = giftCode,
                giftName = giftName,
                groupProgCode = groupProgCode,
                descGroupProgCode = descGroupProgCode,
                groupProgType = groupProgType,
                lifeGoal = lifeGoal,
                tnc = tnc,
                tncIdentifiers = tncIdentifiers,
                interestRate = interestRate,
                onlineSessionId = onlineSessionId,
                isApplyZakatOnRevenue = isApplyZakatOnRevenue,
                sourceAccount = sourceAccount,
                otp = otp,
                summaries = summaries,
            )
        }

        /**
         * Supplies a typed array of nulls for the framework to fill when a whole array of these
         * objects is unparcelled.
         */
        override fun newArray(size: Int): Array<TakaSpec?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The annotation exposes CREATOR as a static Java field, which is where the Parcelable
         * mechanism looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TakaSpec> = Creator()
    }
}
