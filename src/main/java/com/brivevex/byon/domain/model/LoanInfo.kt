/*
 * Holds one account, loan or card record (balances, dates, tenor values, card details and nested
 * description, menu and display objects) and turns it into an Android Parcel and back.
 * writeToParcel writes every field in a fixed order. The CREATOR's createFromParcel reads them
 * back in exactly that order, so together the two methods define one wire format. Nested
 * Parcelable values write and read themselves through their own writeToParcel and CREATOR. Every
 * property has a default, so an instance can be built with only the values a caller has.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import cardholder.CardHolderType
import card.CardStatus
import decimals.DecimalDefaults

/**
 * Every constructor parameter has a default, so any subset can be passed by name. The data class
 * equals, hashCode and copy cover every parameter, including the nested lists and objects.
 */
data class LoanInfo(
    val productCode: String = "",
    val productName: String = "",
    val accountNumber: String = "",
    val physicalCredential: String = "",
    val outstandingBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val currentBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val availableCredit: BigDecimal = DecimalDefaults.defaultValue(),
    val creditLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val accountType: String = "",
    val minimumPayment: BigDecimal = DecimalDefaults.defaultValue(),
    val source: String = "",
    val amountConstraint: AmountConstraint = AmountConstraint(),

    val holdBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val accountCurrency: String = "",

    val availableBalance: BigDecimal = DecimalDefaults.defaultValue(),

    val monthlyPayment: BigDecimal = DecimalDefaults.defaultValue(),
    val dueDateInIso: String = "",
    val maturityDateInIso: String = "",
    val effectiveDateInIso: String = "",
    val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
    val tenor: BigDecimal = DecimalDefaults.defaultValue(),
    val isSharia: Boolean = false,
    val loanId: String = "",
    val descriptions: List<Description> = emptyList(),
    val ongoingDescriptions: List<Description> = emptyList(),
    val subLoans: List<SubLoan> = emptyList(),
    val facilityEndDateInIso: String = "",
    val disburseAccountNumber: String = "",
    val startDateInIso: String = "",
    val endDateInIso: String = "",
    val maximumTenor: Int = 0,
    val currentTenor: Int = 0,
    val loanType: String = "",
    val isEligibleToDisburse: Boolean = false,

    val billingDateInIso: String = "",
    val cardExpiryDate: String = "",
    val cardStatus: CardStatus = CardStatus.UNSPECIFIED,
    val isSignatureDigital: Boolean = false,
    val lastBlockedCode: String = "",
    val activationCategories: List<Description> = emptyList(),
    val customerNumber: String = "",

    val cardHolderType: CardHolderType = CardHolderType.UNSPECIFIED,
    val primaryInformation: List<Description> = emptyList(),
    val secondaryInformation: List<Description> = emptyList(),
    val point: Menu = Menu(),
    val cardAppearance: BankCardAppearance = BankCardAppearance(),
    val cardType: String = "",
    val isChangePinEnable: Boolean = false,
    val paymentData: PaymentCategory = PaymentCategory(),
    val accountProductId: String = "",
    val referenceNumber: String = "",
    val isEligibleDragonPass: Boolean = false,
    val menus: List<Menu> = emptyList(),
    val tips: Tips = Tips(),
    val topCardStatus: Tag = Tag(),
    val activationButton: String = "",
    val totalAssetInIdr: AssetSummary = AssetSummary()
) : Parcelable {
    // Lists are written as their size followed by each element's own parcel data
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The order of these writes is the wire format. createFromParcel reads in the same order,
        // so adding, removing or reordering a write without the matching read change shifts every
        // later value.
        writeString(productCode)
        writeString(productName)
        writeString(accountNumber)
        writeString(physicalCredential)
        // BigDecimal goes through Java serialization, and the reader casts readSerializable back
        // to BigDecimal. Serialization keeps the scale, so 10.50 comes back as 10.50, not 10.5.
        writeSerializable(outstandingBalance)
        writeSerializable(currentBalance)
        writeSerializable(availableCredit)
        writeSerializable(creditLimit)
        writeString(accountType)
        writeSerializable(minimumPayment)
        writeString(source)
        // The nested object writes its fields inline with no length or marker.
        // AmountConstraint.CREATOR must consume exactly what this wrote, or the holdBalance read
        // that follows starts at the wrong position.
        amountConstraint.writeToParcel(out, flags)
        writeSerializable(holdBalance)
        writeString(accountCurrency)
        writeSerializable(availableBalance)
        writeSerializable(monthlyPayment)
        writeString(dueDateInIso)
        writeString(maturityDateInIso)
        writeString(effectiveDateInIso)
        writeSerializable(interestRate)
        writeSerializable(tenor)
        // Booleans are written as ints: true becomes 1 and false becomes 0. The reader treats any
        // nonzero value as true, so isSharia = true writes 1 and reads back as 1 != 0, which is
        // true.
        writeInt(if (isSharia) 1 else 0)
        writeString(loanId)

        // With two descriptions this writes 2 and then both payloads. The reader's List(2) calls
        // Description.CREATOR twice, in order. An empty list writes only 0 and reads back as an
        // empty list.
        writeInt(descriptions.size)
        descriptions.forEach { it.writeToParcel(out, flags) }
        writeInt(ongoingDescriptions.size)
        ongoingDescriptions.forEach { it.writeToParcel(out, flags) }
        writeInt(subLoans.size)
        subLoans.forEach { it.writeToParcel(out, flags) }

        writeString(facilityEndDateInIso)

        writeString(disburseAccountNumber)
        writeString(startDateInIso)
        writeString(endDateInIso)

        // These are plain Ints, unlike tenor above, which is a BigDecimal. Each takes one writeInt
        // here and one readInt on the reading side.
        writeInt(maximumTenor)
        writeInt(currentTenor)

        writeString(loanType)
        writeInt(if (isEligibleToDisburse) 1 else 0)

        writeString(billingDateInIso)
        writeString(cardExpiryDate)
        // Enums are stored by constant name and restored with valueOf. valueOf throws
        // IllegalArgumentException if the name matches no constant, so a written name must still
        // exist in CardStatus when it is read.
        writeString(cardStatus.name)
        writeInt(if (isSignatureDigital) 1 else 0)
        writeString(lastBlockedCode)
        writeInt(activationCategories.size)
        activationCategories.forEach { it.writeToParcel(out, flags) }
        writeString(customerNumber)

        // Follows the same name-and-valueOf rule as cardStatus, here for CardHolderType.
        writeString(cardHolderType.name)
        writeInt(primaryInformation.size)
        primaryInformation.forEach { it.writeToParcel(out, flags) }
        writeInt(secondaryInformation.size)
        secondaryInformation.forEach { it.writeToParcel(out, flags) }

        // point is a single Menu written inline. It is separate from the menus list written
        // further down, and both use Menu.CREATOR when read.
        point.writeToParcel(out, flags)
        cardAppearance.writeToParcel(out, flags)
        writeString(cardType)
        writeInt(if (isChangePinEnable) 1 else 0)
        paymentData.writeToParcel(out, flags)
        writeString(accountProductId)
        writeString(referenceNumber)
        writeInt(if (isEligibleDragonPass) 1 else 0)

        writeInt(menus.size)
        menus.forEach { it.writeToParcel(out, flags) }
        tips.writeToParcel(out, flags)

        // Each of these nested objects occupies as many parcel entries as its own writeToParcel
        // emits. Changing a nested type's format also shifts everything after it here.
        topCardStatus.writeToParcel(out, flags)
        writeString(activationButton)
        // This is the last value written, so it must stay the last value read in createFromParcel.
        totalAssetInIdr.writeToParcel(out, flags)
    }

    // Returning 0 reports no special contents, such as file descriptors, for this parcel.
    override fun describeContents(): Int = 0

    // Because the companion is named CREATOR, Kotlin exposes it as a static field with that name.
    // Android looks up that field when it rebuilds a LoanInfo from a Parcel.
    companion object CREATOR : Parcelable.Creator<LoanInfo> {
        /**
         * Arguments are read in exactly the write order. The !! after readString holds when the
         * order matches, because every String property is non-nullable when written. A misaligned
         * read instead shows up as a null-pointer or cast exception, or as wrong values in later
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): LoanInfo = LoanInfo(
            productCode = parcel.readString()!!,
            productName = parcel.readString()!!,
            accountNumber = parcel.readString()!!,
            physicalCredential = parcel.readString()!!,
            outstandingBalance = parcel.readSerializable() as BigDecimal,
            currentBalance = parcel.readSerializable() as BigDecimal,
            availableCredit = parcel.readSerializable() as BigDecimal,
            creditLimit = parcel.readSerializable() as BigDecimal,
            accountType = parcel.readString()!!,
            minimumPayment = parcel.readSerializable() as BigDecimal,
            source = parcel.readString()!!,
            amountConstraint = AmountConstraint.CREATOR.createFromParcel(parcel),
            holdBalance = parcel.readSerializable() as BigDecimal,
            accountCurrency = parcel.readString()!!,
            availableBalance = parcel.readSerializable() as BigDecimal,
            monthlyPayment = parcel.readSerializable() as BigDecimal,
            dueDateInIso = parcel.readString()!!,
            maturityDateInIso = parcel.readString()!!,
            effectiveDateInIso = parcel.readString()!!,
            interestRate = parcel.readSerializable() as BigDecimal,
            tenor = parcel.readSerializable() as BigDecimal,
            isSharia = parcel.readInt() != 0,
            loanId = parcel.readString()!!,
            descriptions = List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
            ongoingDescriptions = List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
            subLoans = List(parcel.readInt()) { SubLoan.CREATOR.createFromParcel(parcel) },
            facilityEndDateInIso = parcel.readString()!!,

            disburseAccountNumber = parcel.readString()!!,
            startDateInIso = parcel.readString()!!,
            endDateInIso = parcel.readString()!!,

            maximumTenor = parcel.readInt(),
            currentTenor = parcel.readInt(),

            loanType = parcel.readString()!!,
            isEligibleToDisburse = parcel.readInt() != 0,
            billingDateInIso = parcel.readString()!!,
            cardExpiryDate = parcel.readString()!!,
            cardStatus = CardStatus.valueOf(parcel.readString()!!),
            isSignatureDigital = parcel.readInt() != 0,
            lastBlockedCode = parcel.readString()!!,
            activationCategories = List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
            customerNumber = parcel.readString()!!,

            cardHolderType = CardHolderType.valueOf(parcel.readString()!!),
            primaryInformation = List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
            secondaryInformation = List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
            point = Menu.CREATOR.createFromParcel(parcel),
            cardAppearance = BankCardAppearance.CREATOR.createFromParcel(parcel),
            cardType = parcel.readString()!!,
            isChangePinEnable = parcel.readInt() != 0,
            paymentData = PaymentCategory.CREATOR.createFromParcel(parcel),
            accountProductId = parcel.readString()!!,
            referenceNumber = parcel.readString()!!,
            isEligibleDragonPass = parcel.readInt() != 0,
            menus = List(parcel.readInt()) { Menu.CREATOR.createFromParcel(parcel) },
            tips = Tips.CREATOR.createFromParcel(parcel),
            topCardStatus = Tag.CREATOR.createFromParcel(parcel),
            activationButton = parcel.readString()!!,
            totalAssetInIdr = AssetSummary.CREATOR.createFromParcel(parcel)
        )

        /**
         * Gives the framework a LoanInfo array of the requested size for typed-array reads. Every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<LoanInfo?> = arrayOfNulls(size)
    }
}
