/*
 * Holds the card details that a credit card activation needs, and makes them Parcelable. Two
 * factories fill it from either a BankCard or a LoanInfo, and each sets only the fields its source
 * has. writeToParcel and the Parcel constructor must list the fields in the same order. A Parcel
 * has no field names, so one mismatch shifts every later read.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankCardHolder
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.LoanInfo

data class CreditCardActivationData(
    val pan: String = "",
    val cardExpiryDate: String = "",
    val lastBlockedCode: String = "",
    val activationCategories: List<Description> = listOf(),
    val isSignatureDigital: Boolean = false,
    val productName: String = "",
    val cardColors: List<String> = listOf(),
    val cardType: String = "",
    val customerNumber: String = "",
    val cardHolderType: BankCardHolder = BankCardHolder(),
    val imageUrl: String = "",
) : Parcelable {
    /**
     * Each read here matches a write in writeToParcel, position by position. A null string read
     * here throws through !!, and the non-null property types keep that from happening for parcels
     * this class wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.let { source ->
            val count = source.readInt()
            // The category count is read first, and it sizes the list and bounds the loop. For
            // example, a count of 2 reads exactly two Description parcelables before the boolean.
            ArrayList<Description>(count).apply {
                repeat(count) {
                    add(
                        source.readParcelable(
                            CreditCardActivationData::class.java.classLoader,
                        ) as Description,
                    )
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CreditCardActivationData::class.java.classLoader) as BankCardHolder,
        parcel.readString()!!,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pan)
        dest.writeString(cardExpiryDate)
        dest.writeString(lastBlockedCode)
        // Size first, then each category as a Parcelable
        dest.writeInt(activationCategories.size)
        for (category in activationCategories) {
            dest.writeParcelable(category, flags)
        }
        // The flag is written as an int because the constructor reads it back with != 0, so 1
        // becomes true and 0 becomes false.
        dest.writeInt(if (isSignatureDigital) 1 else 0)
        dest.writeString(productName)
        // Written as a string list so that createStringArrayList in the constructor can rebuild
        // it.
        dest.writeStringList(cardColors)
        dest.writeString(cardType)
        dest.writeString(customerNumber)
        dest.writeParcelable(cardHolderType, flags)
        dest.writeString(imageUrl)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardActivationData> {
            override fun createFromParcel(parcel: Parcel) = CreditCardActivationData(parcel)
            override fun newArray(size: Int): Array<CreditCardActivationData?> = arrayOfNulls(size)
        }

        /**
         * Maps a BankCard and takes the expiry in its shortened format. customerNumber is left
         * empty.
         */
        fun fromModelCreditCard(creditCard: BankCard) = CreditCardActivationData(
            pan = creditCard.number,
            cardExpiryDate = creditCard.expiration.expireInShortenPeriodFormat,
            lastBlockedCode = creditCard.activationTask.blockCode,
            activationCategories = creditCard.activationTask.categories,
            productName = creditCard.name,
            isSignatureDigital = creditCard.activationTask.isDigitalSignatureVerified,
            cardColors = creditCard.appearance.hexaColorCodes,
            cardType = creditCard.provider.name,
            cardHolderType = creditCard.holder,
            imageUrl = creditCard.appearance.imageUrl,
        )

        /**
         * Maps a LoanInfo. cardColors, cardType, imageUrl and cardHolderType keep their defaults,
         * so a card built this way parcels an empty colour list and a default BankCardHolder.
         */
        fun fromModelLoanInfo(loanInfo: LoanInfo) = CreditCardActivationData(
            pan = loanInfo.physicalCredential,
            cardExpiryDate = loanInfo.cardExpiryDate,
            lastBlockedCode = loanInfo.lastBlockedCode,
            activationCategories = loanInfo.activationCategories,
            productName = loanInfo.productName,
            isSignatureDigital = loanInfo.isSignatureDigital,
            customerNumber = loanInfo.customerNumber,
        )
    }
}
