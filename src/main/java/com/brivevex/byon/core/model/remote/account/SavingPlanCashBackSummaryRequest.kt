/*
 * Holds the inputs of a saving-plan cashback summary as nullable strings, plus an optional source
 * account, and carries them between Android components through a hand-written Parcelable. toModel
 * turns them into a TakaSpec by parsing the amount, tenor, rate, target, cashback and penalty
 * strings into BigDecimal and replacing null text with "". writeToParcel and
 * Creator.createFromParcel work as a pair. Both handle the same fields in the same order, and the
 * account comes last behind a presence flag.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TakaSpec
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Every field defaults to "" except sourceOfFund, which defaults to null. In toModel, currencyCode
 * supplies the model's currency and cashbackValue supplies its cashback. sourceOfFundName becomes
 * the model's sourceOfFund, and a null account becomes BankAccount(). The var fields can be
 * reassigned after construction, and toModel and writeToParcel read their current values.
 */
data class SavingPlanCashBackSummaryRequest(
    val tenor: String? = "",
    var email: String? = "",
    var productName: String? = "",
    val productCode: String? = "",
    val installmentAmount: String? = "",
    val initialAmount: String? = "",
    val targetAmount: String? = "",
    val penalty: String? = "",
    val interestRate: String? = "",
    val programCode: String? = "",
    val giftCode: String? = "",
    val giftName: String? = "",
    val cashbackValue: String? = "",
    val cashback: String? = "",
    val currencyCode: String? = "",
    val currency: String? = "",
    val groupProgCode: String? = "",
    val descGroupProgCode: String? = "",
    val groupProgType: String? = "",
    var purposeCode: String? = "",
    var purposeName: String? = "",
    var sourceOfFundCode: String? = "",
    var sourceOfFundName: String? = "",
    var sourceOfFund: ResponseAccount? = null
) : Parcelable {

    /**
     * Every non-empty numeric field must hold a decimal string such as "12.5". A numeric field
     * that is null or "", which is the default, is converted as zero.
     */
    fun toModel() = TakaSpec(
        productName = productName.orEmpty(),
        productCode = productCode.orEmpty(),
        currency = currencyCode.orEmpty(),
        email = email.orEmpty(),
        amount = if (installmentAmount.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(installmentAmount),
        initialAmount = if (initialAmount.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(initialAmount),
        tenor = if (tenor.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(tenor),
        sourceOfFundCode = sourceOfFundCode.orEmpty(),
        sourceOfFund = sourceOfFundName.orEmpty(),
        sourceAccount = sourceOfFund?.toModel() ?: BankAccount(),
        purposeCode = purposeCode.orEmpty(),
        purpose = purposeName.orEmpty(),
        interestRate = if (interestRate.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(interestRate),
        targetAmount = if (targetAmount.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(targetAmount),
        cashback = if (cashbackValue.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(cashbackValue),
        penalty = if (penalty.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(penalty),
        programCode = programCode.orEmpty(),
        giftCode = giftCode.orEmpty(),
        giftName = giftName.orEmpty(),
        groupProgCode = groupProgCode.orEmpty(),
        descGroupProgCode = descGroupProgCode.orEmpty(),
        groupProgType = groupProgType.orEmpty(),
        rate = DecimalDefaults.orZero(interestRate?.toBigDecimalOrNull()),
    )

    /**
     * The 23 strings are written in declaration order and the account is written last. This order
     * is the wire format, so it must match the argument order in createFromParcel exactly.
     * Otherwise each later value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tenor)
        parcel.writeString(email)
        parcel.writeString(productName)
        parcel.writeString(productCode)
        parcel.writeString(installmentAmount)
        parcel.writeString(initialAmount)
        parcel.writeString(targetAmount)
        parcel.writeString(penalty)
        parcel.writeString(interestRate)
        parcel.writeString(programCode)
        parcel.writeString(giftCode)
        parcel.writeString(giftName)
        parcel.writeString(cashbackValue)
        parcel.writeString(cashback)
        parcel.writeString(currencyCode)
        parcel.writeString(currency)
        parcel.writeString(groupProgCode)
        parcel.writeString(descGroupProgCode)
        parcel.writeString(groupProgType)
        parcel.writeString(purposeCode)
        parcel.writeString(purposeName)
        parcel.writeString(sourceOfFundCode)
        parcel.writeString(sourceOfFundName)
        // writeString can handle null strings on its own, but the nested account cannot. The 0 or
        // 1 written here tells the reader whether account data follows.
        if (sourceOfFund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            // The account writes its fields directly into this same parcel, using the same flags,
            // right after the flag value 1.
            sourceOfFund?.writeToParcel(parcel, flags)
        }

    }

    /**
     * Returning 0 reports that nothing special, such as a file descriptor, is in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SavingPlanCashBackSummaryRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanCashBackSummaryRequest {
            // The arguments are positional, so the n-th readString fills the n-th constructor
            // parameter. For example, the fifth string read becomes installmentAmount because
            // installmentAmount was the fifth string written. The final argument first reads the
            // flag. A 0 gives null; any other value lets ResponseAccount's creator, found through
            // parcelableCreator, read the account's data.
            return SavingPlanCashBackSummaryRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ResponseAccount>().createFromParcel(parcel)
            )
        }

        /**
         * Supplies an array of this type whose elements all start as null, for callers that
         * unparcel whole arrays.
         */
        override fun newArray(size: Int): Array<SavingPlanCashBackSummaryRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field. Android looks up that field by name when it
         * rebuilds this class from a parcel. Without JvmField, the value would only be reachable
         * through a getter on the companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavingPlanCashBackSummaryRequest> = Creator()
    }
}
