/*
 * Carries one credit-card installment record through an Android Parcel and converts it to and from
 * the domain TransactionInstallment. Every field is nullable, so each number sits in the Parcel
 * behind an int presence flag. writeToParcel writes these flags and createFromParcel reads them in
 * the same order. Converting to the domain model turns null strings into empty ones and passes the
 * numbers through orZero.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.TransactionInstallment
import extensions.orZero

data class CreditCardInstallment(
    val cardNumber: String? = "-",
    val transactionAuthNo: String? = "-",
    val programName: String? = "",
    val tenor: Int? = 0,
    val interest: Double? = 0.0,
    val interestAmount: Double? = 0.0,
    val adminFee: Double? = 0.0,
    val installmentBalance: Double? = 0.0
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardInstallment> =
            object : Parcelable.Creator<CreditCardInstallment> {
                // Arguments are evaluated left to right, and a value is read only after a nonzero
                // flag, which matches the writer. The positional order also depends on the
                // constructor's parameter order.
                override fun createFromParcel(source: Parcel): CreditCardInstallment =
                    CreditCardInstallment(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        if (source.readInt() == 0) null else source.readDouble()
                    )

                override fun newArray(size: Int): Array<CreditCardInstallment?> = arrayOfNulls(size)
            }

        /**
         * Named arguments are used, so listing interestAmount before interest does not swap them.
         */
        fun fromModel(model: TransactionInstallment): CreditCardInstallment {
            return CreditCardInstallment(
                cardNumber = model.cardNumber,
                transactionAuthNo = model.transactionAuthNo,
                programName = model.programName,
                tenor = model.tenor,
                interestAmount = model.interestAmount.toDouble(),
                interest = model.interest.toDouble(),
                adminFee = model.adminFee.toDouble(),
                installmentBalance = model.installmentBalance.toDouble()
            )
        }
    }

    /**
     * Kotlin's Double.toBigDecimal goes through toString, so an interest of 2.5 becomes BigDecimal
     * 2.5.
     */
    fun toTransactionInstallment(): TransactionInstallment = TransactionInstallment(
        cardNumber = cardNumber.orEmpty(),
        transactionAuthNo = transactionAuthNo.orEmpty(),
        programName = programName.orEmpty(),
        tenor = tenor.orZero(),
        interest = interest?.toBigDecimal().orZero(),
        interestAmount = interestAmount?.toBigDecimal().orZero(),
        adminFee = adminFee?.toBigDecimal().orZero(),
        installmentBalance = installmentBalance?.toBigDecimal().orZero()
    )

    override fun describeContents(): Int = 0

    /**
     * The order here must match the positional arguments in createFromParcel. Strings need no flag
     * because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(transactionAuthNo)
        dest.writeString(programName)

        // Nullable values are written as a presence flag followed by the value
        tenor?.let {
            dest.writeInt(1)
            dest.writeInt(tenor)
        } ?: dest.writeInt(0)

        // let returns Unit here, which is not null, so the elvis writes the 0 flag only when the
        // value itself is null.
        interest?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        interestAmount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        adminFee?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        installmentBalance?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }
}
