/*
 * Carries the details of a saving plan confirmation, such as amounts, product, purpose, fund
 * source and disbursement accounts, OTP and session fields, and moves them between Android
 * components as a Parcelable. writeToParcel emits the fields in constructor order.
 * Creator.createFromParcel reads them back by position in that same order, so the two must always
 * change together. Money amounts travel as Serializable BigDecimal values, and both accounts
 * travel as nested ResponseAccount parcels, with the optional disbursement account behind an int
 * presence flag.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * operationCode defaults to "200" and the amounts default to DecimalDefaults.defaultValue().
 */
data class SavingPlanConfirmationResponse(
    var responseCodeOTP: String = "",
    var operationCode: String = "200",
    val installmentAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val productName: String = "",
    val tenor: String = "",
    val currencyCode: String = "",
    val productCode: String = "",
    var productCategoryTypeId: String? = null,
    val interestRate: Double = 0.0,
    val sourceOfFundCode: String = "",
    val sourceOfFundName: String = "",
    val purposeCode: String = "",
    val purposeName: String = "",
    val initialAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumTargetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumTargetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val targetAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val sourceOfFund: ResponseAccount = ResponseAccount(),
    val disburseAcctNo: String? = null,
    var disbursement: ResponseAccount? = null,
    var email: String = "",
    var tac: List<String> = emptyList(),
    var onlineSessionId: String = "",
    val tncCode: String = ""
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * framework looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavingPlanConfirmationResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SavingPlanConfirmationResponse> {
        /**
         * The arguments are positional and must match the write order exactly, since one missing
         * or reordered read shifts every later field. The !! reads pair with non-null properties,
         * so writeString never stores null for them. Only productCategoryTypeId and disburseAcctNo
         * can come back null.
         */
        override fun createFromParcel(parcel: Parcel) = SavingPlanConfirmationResponse(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcelableCreator<ResponseAccount>().createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<ResponseAccount>().createFromParcel(
                parcel
            ),
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SavingPlanConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCodeOTP)
        parcel.writeString(operationCode)
        // A BigDecimal goes through Java serialization, so the reader gets it back with
        // readSerializable and a cast.
        parcel.writeSerializable(installmentAmount)
        parcel.writeString(productName)
        parcel.writeString(tenor)
        parcel.writeString(currencyCode)
        parcel.writeString(productCode)
        parcel.writeString(productCategoryTypeId)
        parcel.writeDouble(interestRate)
        parcel.writeString(sourceOfFundCode)
        parcel.writeString(sourceOfFundName)
        parcel.writeString(purposeCode)
        parcel.writeString(purposeName)
        parcel.writeSerializable(initialAmount)
        parcel.writeSerializable(minimumTargetAmount)
        parcel.writeSerializable(maximumTargetAmount)
        parcel.writeSerializable(targetAmount)
        // Written inline with no presence marker because sourceOfFund is non-null, and
        // createFromParcel reads it with parcelableCreator at the same position.
        sourceOfFund.writeToParcel(parcel, flags)
        parcel.writeString(disburseAcctNo)
        // Presence flag precedes the optional disbursement account
        disbursement.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                // For a null disbursement the stream holds only 0, and the reader skips the nested
                // parse. For a present one it holds 1 followed by the account fields.
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(email)
        // Paired with createStringArrayList, so an empty tac list comes back as an empty list
        // rather than null.
        parcel.writeStringList(tac)
        parcel.writeString(onlineSessionId)
        parcel.writeString(tncCode)
    }
}
