/*
 * Holds one immutable set of product, amount, schedule, insurance and confirmation values and
 * round-trips it through an Android Parcel. writeToParcel writes every field in constructor order,
 * and the nested Creator reads the same sequence back and passes the values by position to the
 * primary constructor. Nested objects write themselves inline and are read back through their own
 * CREATOR, so their layouts become part of this one. The platform finds the Creator through the
 * static CREATOR field.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every property has a default, so a no-argument instance can be built. The property order here is
 * the order the Creator's positional arguments follow, so reordering or inserting a property means
 * changing writeToParcel and createFromParcel in the same way.
 */
data class MutualFundBuySpec (
    val navDate : String = "",
    val navAmount : BigDecimal = DecimalDefaults.defaultValue(),
    val productId : Int = 0,
    val insuranceCustomer : InsuranceCustomer = InsuranceCustomer(),
    val productCode : String = "",
    val productCurrency : String = "",
    val productName : String = "",
    val productCategory : String = "",
    val productRiskProfile : String = "",
    val totalAum : BigDecimal = DecimalDefaults.defaultValue(),
    val isAllowRecurring : Boolean = false,
    val minLumpSum : BigDecimal = DecimalDefaults.defaultValue(),
    val minRecurring : BigDecimal = DecimalDefaults.defaultValue(),
    val subsFee : Double = 0.0,
    val lifeGoal : LifeGoal = LifeGoal(),
    val isSuitabilityBit : Boolean = false,
    val clientCodes : List<ClientCode> = emptyList(),
    val isRecurringPurchase : Boolean = false,
    val totalAmount : BigDecimal = DecimalDefaults.defaultValue(),
    val promoCode : String = "",
    val isIncludeFee : Boolean = false,
    val subscriptionType : String = "",
    val tenor : Int = 0,
    val startDateInIso : String = "",
    val endDateInIso : String = "",
    val maturityDateInIso : String = "",
    val monthlySubscription : BigDecimal = DecimalDefaults.defaultValue(),
    val isAutoRedeem : Boolean = false,
    val isIncludeInsurance : Boolean = false,
    val isEligibleInsurance : Boolean = false,
    val isNeedToCheckInsuranceLimit : Boolean = false,
    val isMaxAgeProtection : Boolean = false,
    val insuranceVendorName : String = "",
    val questions : List<Question> = emptyList(),
    val sourceAccount : BankAccount = BankAccount(),
    val descriptions : List<Description> = emptyList(),
    val tncCode : String = "",
    val tncVersion : String = "",
    val otp : String = "",
    val uniqueIdentifier : String = "",
    val isRiskProfileExpired : Boolean = false,
    val expiredDateInIso : String = "",
    val suitabilityDesc : String = "",
    val tips : Tips = Tips()
) : Parcelable {

    // The write order must match createFromParcel read for read. One swapped or skipped write
    // shifts every later read, which gives wrong values or a failed cast or !! further on.
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(navDate)
        // BigDecimal goes through Java serialization, and the Creator reads it back with a cast to
        // BigDecimal.
        parcel.writeSerializable(navAmount)
        parcel.writeInt(productId)
        // This is written inline with no null marker or length prefix, so the reader depends on
        // InsuranceCustomer.CREATOR consuming exactly what this call writes.
        insuranceCustomer.writeToParcel(parcel, flags)
        parcel.writeString(productCode)
        parcel.writeString(productCurrency)
        parcel.writeString(productName)
        parcel.writeString(productCategory)
        parcel.writeString(productRiskProfile)
        parcel.writeSerializable(totalAum)
        // Each Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isAllowRecurring) 1 else 0)
        parcel.writeSerializable(minLumpSum)
        parcel.writeSerializable(minRecurring)
        // subsFee is a Double, not a BigDecimal like the other amounts, so it uses writeDouble and
        // readDouble.
        parcel.writeDouble(subsFee)
        lifeGoal.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSuitabilityBit) 1 else 0)
        // Lists are written as their size followed by each element, without null markers
        parcel.writeInt(clientCodes.size)
        for (clientCode in clientCodes) {
            clientCode.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isRecurringPurchase) 1 else 0)
        parcel.writeSerializable(totalAmount)
        parcel.writeString(promoCode)
        parcel.writeInt(if (isIncludeFee) 1 else 0)
        parcel.writeString(subscriptionType)
        parcel.writeInt(tenor)
        parcel.writeString(startDateInIso)
        parcel.writeString(endDateInIso)
        parcel.writeString(maturityDateInIso)
        parcel.writeSerializable(monthlySubscription)
        parcel.writeInt(if (isAutoRedeem) 1 else 0)
        parcel.writeInt(if (isIncludeInsurance) 1 else 0)
        parcel.writeInt(if (isEligibleInsurance) 1 else 0)
        parcel.writeInt(if (isNeedToCheckInsuranceLimit) 1 else 0)
        parcel.writeInt(if (isMaxAgeProtection) 1 else 0)
        parcel.writeString(insuranceVendorName)
        // For example, three questions write the int 3 and then three Question records. On the
        // read side List(3) calls Question.CREATOR.createFromParcel three times in order. An empty
        // list writes only 0 and reads back as an empty list.
        parcel.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(parcel, flags)
        }
        sourceAccount.writeToParcel(parcel, flags)
        parcel.writeInt(descriptions.size)
        for (description in descriptions) {
            description.writeToParcel(parcel, flags)
        }
        parcel.writeString(tncCode)
        parcel.writeString(tncVersion)
        parcel.writeString(otp)
        parcel.writeString(uniqueIdentifier)
        parcel.writeInt(if (isRiskProfileExpired) 1 else 0)
        parcel.writeString(expiredDateInIso)
        parcel.writeString(suitabilityDesc)
        // Tips is the last record written, which matches its place as the final constructor
        // argument.
        tips.writeToParcel(parcel, flags)
    }

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents() : Int {
        return 0
    }

    // Exposed only through CREATOR in the companion object, and rebuilds the spec from a parcel
    // positioned at the first field.
    class Creator : Parcelable.Creator<MutualFundBuySpec> {
        override fun createFromParcel(parcel : Parcel) : MutualFundBuySpec {
            // Arguments are positional, so each read lands in the constructor parameter at the
            // same index. The !! on readString works only because writeToParcel never writes a
            // null String, since every String property is non-null.
            return MutualFundBuySpec(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                InsuranceCustomer.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readDouble(),
                LifeGoal.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                List(parcel.readInt()) { ClientCode.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                List(parcel.readInt()) { Question.CREATOR.createFromParcel(parcel) },
                BankAccount.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                Tips.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill
         * when it unparcels arrays.
         */
        override fun newArray(size : Int) : Array<MutualFundBuySpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<MutualFundBuySpec> = Creator()
    }
}
