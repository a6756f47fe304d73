/*
 * A bank or card account is modelled as one immutable record with many defaulted fields, which the
 * app passes between Android components as a Parcelable. Derived getters choose between card and
 * account values according to accountType, and a private id drives isEqual and findPositionIn.
 * Currency lookup falls back from accountCurrency to the balance list and then to a caller
 * default. writeToParcel and Creator.createFromParcel form a hand-written pair that must stay in
 * the same field order, so any new constructor parameter has to be added to both at the same
 * position.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.UUID
import card.CardType
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter has a default, so an empty BankAccount() is valid. identifier gets a fresh
 * random UUID per construction unless one is passed. Because the data class equals includes
 * identifier, two otherwise identical default-built accounts are not == to each other, while
 * isEqual may still match them by account number.
 */
data class BankAccount(
    private val identifier: String = UUID.randomUUID().toString(),
    val accountBalances: List<AccountBalance> = listOf(),
    val availableTransactions: List<String> = listOf(),
    val accountId: String = "",
    val dynamicAccountId: String = "",
    val accountNo: String = "",
    val proxy: String = "",
    val description: String = "",
    val accountType: String = "",
    val branchCode: String = "",
    val cif: String = "",
    val labelDebitAccount: String = "",
    val mcBit: String = "",
    val topCardStatus: Tag = Tag(),
    val assetSummaries: List<AssetSummary> = listOf(),
    val feature: BankAccountFeature = BankAccountFeature(),
    val info: Tips = Tips(),
    val productCode: String = "",
    val productName: String = "",
    val bankName: String = "",
    val bankCode: String = "",
    val accountName: String = "",
    val maturityDateInIso: String = "",
    val accountCurrency: String = "",
    val swiftCode: String = "",
    val qrCode: String = "",
    val bank: Bank = Bank(),
    val nccValue: String = "",
    val createdBy: String = "",
    val userCode: String = "",
    val userName: String = "",
    val productDescriptions: List<Description> = listOf(),
    val shariaAsset: ShariaWealthAsset = ShariaWealthAsset(),
    val isActive: Boolean = false,
    val assets: List<WealthAsset> = listOf(),
    val currencyOption: List<Option> = listOf(),
    val totalAssetInIdr: AssetSummary = AssetSummary(),
    val isDormant: Boolean = false,
    val isNeedToSaveAsDefaultAccount: Boolean = false,
    val cardNumber: String = "",
    val imageUrl: String = "",
    val loyaltyId: String = "",
    val monthlyPayment: BigDecimal = DecimalDefaults.defaultValue(),
    val availableBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumInstallmentAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val effectiveDate: String = "",
    val tenor: BigDecimal = DecimalDefaults.defaultValue(),
    val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
    val isDisbursement: Boolean = false,
    val isSharia: Boolean = false,
    val cardType: CardType = CardType.UNSPECIFIED,
) : Parcelable {

    // Identity key for isEqual. A credit account (accountType "C") with a card number uses that
    // number, for example "C" with cardNumber "4111" gives "4111". Otherwise a non-empty accountNo
    // is used, and failing both the random identifier is used, so two blank accounts only match if
    // they share that identifier.
    private val id: String
        get() = when {
            cardNumber.isNotEmpty() && accountType == ACCOUNT_TYPE_CREDIT -> cardNumber
            accountNo.isNotEmpty() -> accountNo
            else -> identifier
        }

    // takeIf yields productName only for credit accounts and null otherwise, which falls through
    // to accountName. An empty productName on a credit account is still returned as the empty
    // string; it does not fall back.
    val accountOrCardName: String
        get() = (productName.takeIf { accountType == ACCOUNT_TYPE_CREDIT }
            ?: accountName)

    // This follows the same credit rule as accountOrCardName. Credit accounts show cardNumber,
    // even when it is empty, and every other type shows accountNo.
    val accountOrCardNumber: String
        get() = (cardNumber.takeIf { accountType == ACCOUNT_TYPE_CREDIT }
            ?: accountNo)

    // A non-empty accountCurrency always wins, and only an empty one defers to the balances,
    // passing the same default on.
    fun getCurrency(default: String = ""): String {
        return when {
            accountCurrency.isEmpty() -> getBalanceCurrency(default)
            else -> accountCurrency
        }
    }

    // Currency code of the first available balance, or the given default
    fun getBalanceCurrency(default: String = ""): String {
        // This returns early so that an empty balance list gives the caller's default without
        // searching.
        if (accountBalances.isEmpty()) {
            return default
        }
        // Only the first balance marked available is consulted. If its currency code is null or
        // empty, the default is returned even when a later balance has a code.
        return when (
            val currency = accountBalances.firstOrNull { it.isAvailable }?.currency?.code
        ) {
            null, "" -> default
            else -> currency
        }
    }

    // An account counts as dormant if the explicit flag is set, or if both topCardStatus and info
    // carry a non-empty title. One title alone is not enough.
    fun isAccountDormant(): Boolean {
        val dormantBy = topCardStatus.title
        val dormantTo = info.title
        val dormant = isDormant || (dormantBy.isNotEmpty() && dormantTo.isNotEmpty())
        return dormant
    }

    // This is an exact, case-sensitive comparison with "Y", so "y" or an empty mcBit reads as
    // single-currency.
    fun isMultiCurrency(): Boolean {
        return mcBit == MULTI_CURRENCY_FLAG
    }

    // Only accountNo is checked, so a credit card record with a cardNumber but no accountNo still
    // reports empty.
    fun isEmpty(): Boolean {
        return accountNo.isEmpty()
    }

    fun isEqual(bankAccount: BankAccount): Boolean {
        return id == bankAccount.id
    }

    // The loop does not stop at a match, so with duplicates the last matching index is returned.
    // It gives -1 when nothing matches or the list is empty.
    fun findPositionIn(bankAccounts: List<BankAccount>): Int {
        var position = -1
        for ((index, account) in bankAccounts.withIndex()) {
            if (account.isEqual(this)) {
                position = index
            }
        }
        return position
    }

    // Zero signals that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format that Creator reads back, field by field. Each list
    // is preceded by its size, booleans are written as 1 or 0, BigDecimals go through Java
    // serialization, and cardType is written by enum name.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(identifier)
        writeInt(accountBalances.size)
        accountBalances.forEach { it.writeToParcel(out, flags) }
        writeStringList(availableTransactions)
        writeString(accountId)
        writeString(dynamicAccountId)
        writeString(accountNo)
        writeString(proxy)
        writeString(description)
        writeString(accountType)
        writeString(branchCode)
        writeString(cif)
        writeString(labelDebitAccount)
        writeString(mcBit)
        topCardStatus.writeToParcel(out, flags)
        writeInt(assetSummaries.size)
        assetSummaries.forEach { it.writeToParcel(out, flags) }
        feature.writeToParcel(out, flags)
        info.writeToParcel(out, flags)
        writeString(productCode)
        writeString(productName)
        writeString(bankName)
        writeString(bankCode)
        writeString(accountName)
        writeString(maturityDateInIso)
        writeString(accountCurrency)
        writeString(swiftCode)
        writeString(qrCode)
        bank.writeToParcel(out, flags)
        writeString(nccValue)
        writeString(createdBy)
        writeString(userCode)
        writeString(userName)
        writeInt(productDescriptions.size)
        productDescriptions.forEach { it.writeToParcel(out, flags) }
        shariaAsset.writeToParcel(out, flags)
        writeInt((if (isActive) 1 else 0))
        writeInt(assets.size)
        assets.forEach { it.writeToParcel(out, flags) }
        writeInt(currencyOption.size)
        currencyOption.forEach { it.writeToParcel(out, flags) }
        totalAssetInIdr.writeToParcel(out, flags)
        writeInt((if (isDormant) 1 else 0))
        writeInt((if (isNeedToSaveAsDefaultAccount) 1 else 0))
        writeString(cardNumber)
        writeString(imageUrl)
        writeString(loyaltyId)
        writeSerializable(monthlyPayment)
        writeSerializable(availableBalance)
        writeSerializable(minimumInstallmentAmount)
        writeString(effectiveDate)
        writeSerializable(tenor)
        writeSerializable(interestRate)
        writeInt((if (isDisbursement) 1 else 0))
        writeInt((if (isSharia) 1 else 0))
        writeString(cardType.name)
        // The with block's last expression becomes the method's value, so Unit is needed to keep
        // the return type Unit.
        Unit
    }

    // Reads fields in exactly the order writeToParcel wrote them. A mismatch shifts every later
    // read onto the wrong bytes.
    class Creator : Parcelable.Creator<BankAccount> {
        override fun createFromParcel(parcel: Parcel): BankAccount {
            // Each !! throws if a string slot reads back as null. writeToParcel writes non-null
            // strings, so this holds only for parcels made by it.
            val identifier = parcel.readString()!!
            val accountBalanceCount = parcel.readInt()
            val accountBalances = ArrayList<AccountBalance>(accountBalanceCount)
            // The size read just before bounds how many elements are taken. parcelableCreator from
            // kotlinx.parcelize supplies the creator here, whereas the other nested types use
            // their CREATOR fields directly.
            repeat(accountBalanceCount) { accountBalances.add(parcelableCreator<AccountBalance>().createFromParcel(parcel)) }
            val availableTransactions = parcel.createStringArrayList()!!
            val accountId = parcel.readString()!!
            val dynamicAccountId = parcel.readString()!!
            val accountNo = parcel.readString()!!
            val proxy = parcel.readString()!!
            val description = parcel.readString()!!
            val accountType = parcel.readString()!!
            val branchCode = parcel.readString()!!
            val cif = parcel.readString()!!
            val labelDebitAccount = parcel.readString()!!
            val mcBit = parcel.readString()!!
            val topCardStatus = Tag.CREATOR.createFromParcel(parcel)
            val assetSummaryCount = parcel.readInt()
            val assetSummaries = ArrayList<AssetSummary>(assetSummaryCount)
            repeat(assetSummaryCount) { assetSummaries.add(AssetSummary.CREATOR.createFromParcel(parcel)) }
            val feature = BankAccountFeature.CREATOR.createFromParcel(parcel)
            val info = Tips.CREATOR.createFromParcel(parcel)
            val productCode = parcel.readString()!!
            val productName = parcel.readString()!!
            val bankName = parcel.readString()!!
            val bankCode = parcel.readString()!!
            val accountName = parcel.readString()!!
            val maturityDateInIso = parcel.readString()!!
            val accountCurrency = parcel.readString()!!
            val swiftCode = parcel.readString()!!
            val qrCode = parcel.readString()!!
            val bank = Bank.CREATOR.createFromParcel(parcel)
            val nccValue = parcel.readString()!!
            val createdBy = parcel.readString()!!
            val userCode = parcel.readString()!!
            val userName = parcel.readString()!!
            val productDescriptionCount = parcel.readInt()
            val productDescriptions = ArrayList<Description>(productDescriptionCount)
            repeat(productDescriptionCount) { productDescriptions.add(Description.CREATOR.createFromParcel(parcel)) }
            val shariaAsset = ShariaWealthAsset.CREATOR.createFromParcel(parcel)
            val isActive = parcel.readInt() != 0
            val assetCount = parcel.readInt()
            val assets = ArrayList<WealthAsset>(assetCount)
            repeat(assetCount) { assets.add(WealthAsset.CREATOR.createFromParcel(parcel)) }
            val currencyOptionCount = parcel.readInt()
            val currencyOption = ArrayList<Option>(currencyOptionCount)
            repeat(currencyOptionCount) { currencyOption.add(Option.CREATOR.createFromParcel(parcel)) }
            val totalAssetInIdr = AssetSummary.CREATOR.createFromParcel(parcel)
            val isDormant = parcel.readInt() != 0
            val isNeedToSaveAsDefaultAccount = parcel.readInt() != 0
            val cardNumber = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val loyaltyId = parcel.readString()!!
            // Each cast throws if the slot did not hold a serialized BigDecimal, which
            // writeToParcel always supplies.
            val monthlyPayment = parcel.readSerializable() as BigDecimal
            val availableBalance = parcel.readSerializable() as BigDecimal
            val minimumInstallmentAmount = parcel.readSerializable() as BigDecimal
            val effectiveDate = parcel.readString()!!
            val tenor = parcel.readSerializable() as BigDecimal
            val interestRate = parcel.readSerializable() as BigDecimal
            val isDisbursement = parcel.readInt() != 0
            val isSharia = parcel.readInt() != 0
            // valueOf throws if the stored name matches no CardType constant, for example when the
            // enum has changed between writing and reading.
            val cardType = CardType.valueOf(parcel.readString()!!)
            // Arguments are positional and must follow the constructor's parameter order. Passing
            // identifier keeps the original id rather than minting a new UUID.
            return BankAccount(
                identifier, accountBalances, availableTransactions, accountId, dynamicAccountId, accountNo,
                proxy, description, accountType, branchCode, cif, labelDebitAccount, mcBit, topCardStatus,
                assetSummaries, feature, info, productCode, productName, bankName, bankCode, accountName,
                maturityDateInIso, accountCurrency, swiftCode, qrCode, bank, nccValue, createdBy, userCode,
                userName, productDescriptions, shariaAsset, isActive, assets, currencyOption, totalAssetInIdr,
                isDormant, isNeedToSaveAsDefaultAccount, cardNumber, imageUrl, loyaltyId, monthlyPayment,
                availableBalance, minimumInstallmentAmount, effectiveDate, tenor, interestRate, isDisbursement,
                isSharia, cardType
            )
        }

        /**
         * The array is only allocated and left filled with nulls; Android fills it afterwards.
         */
        override fun newArray(size: Int): Array<BankAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = Creator()

        private const val MULTI_CURRENCY_FLAG = "Y"

        /**
         * The accountType value that switches id, accountOrCardName and accountOrCardNumber over
         * to card values.
         */
        private const val ACCOUNT_TYPE_CREDIT = "C"
    }
}
