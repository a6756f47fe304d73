/*
 * Carries a saving-plan confirmation request across Android Parcels: product, amounts, tenor,
 * rate, source of funds, disbursement account, email and terms code. writeToParcel writes the
 * fields in declaration order, with BigDecimals as Serializable and strings directly. The nullable
 * Double and the two ResponseAccount fields go behind an int presence flag. createFromParcel reads
 * the identical sequence positionally into the constructor, so any field that is added, removed or
 * reordered must be changed in both places.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

data class SavingPlanConfirmationRequest(
    val installmentAmount: BigDecimal?,
    val productName: String?,
    val tenor: String?,
    val currencyCode: String?,
    val productCode: String?,
    val interestRate: Double?,
    val sourceOfFundCode: String?,
    val sourceOfFundName: String?,
    val purposeCode: String?,
    val purposeName: String?,
    val initialAmount: BigDecimal?,
    val minimumTargetAmount: BigDecimal?,
    val maximumTargetAmount: BigDecimal?,
    val targetAmount: BigDecimal?,
    val sourceOfFund: ResponseAccount?,
    val disburseAcctNo: String? = null,
    var disbursement: ResponseAccount? = null,
    var email: String = "",
    val tncCode: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(installmentAmount)
        parcel.writeString(productName)
        parcel.writeString(tenor)
        parcel.writeString(currencyCode)
        parcel.writeString(productCode)
        // Parcel has no nullable Double write, so a 0 flag marks null and a 1 is followed by the
        // value; the reader checks the same flag when building the sixth constructor argument.
        if (interestRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(interestRate)
        }
        parcel.writeString(sourceOfFundCode)
        parcel.writeString(sourceOfFundName)
        parcel.writeString(purposeCode)
        parcel.writeString(purposeName)
        parcel.writeSerializable(initialAmount)
        parcel.writeSerializable(minimumTargetAmount)
        parcel.writeSerializable(maximumTargetAmount)
        parcel.writeSerializable(targetAmount)
        if (sourceOfFund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sourceOfFund.writeToParcel(parcel, flags)
        }
        parcel.writeString(disburseAcctNo)
        // disbursement is a var, so it is copied into a local to allow the smart cast before
        // writeToParcel is called on it.
        val disbursement = this.disbursement
        if (disbursement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            disbursement.writeToParcel(parcel, flags)
        }
        // email and tncCode are non-null Strings, so they are always written, and createFromParcel
        // reads them back with !! as the last two arguments.
        parcel.writeString(email)
        parcel.writeString(tncCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingPlanConfirmationRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanConfirmationRequest {
            // Each argument is consumed from the parcel in exactly the order writeToParcel wrote
            // it; this positional read relies on Kotlin evaluating call arguments left to right.
            return SavingPlanConfirmationRequest(
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<ResponseAccount>().createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SavingPlanConfirmationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
