package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import decimals.DecimalDefaults
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

data class WealthAsset(
    val clientId: Int = 0,
    val clientCode: String = "",
    val productName: String = "",
    val productCode: String = "",
    val productCategory: String = "",
    val productCategorySequence: String = "",
    val productDescription: String = "",
    val productCurrency: String = "",
    val accountNumber: String = "",
    val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
    val interestDuration: Int = 0,
    val interestPaymentType: String = "",
    val branchCode: String = "",
    val balance: BigDecimal = DecimalDefaults.defaultValue(),
    val totalUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val netAssetValueAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val holdBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val availableBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val policyStatus: String = "",
    val policyNumber: String = "",
    val newAssetValueDateInIso: String = "",
    val recurringStartDateInIso: String = "",
    val autoSubscribeEndDate: String = "",
    val effectiveDateInIso: String = "",
    val insuranceName: String = "",
    val monthlySubscription: BigDecimal = DecimalDefaults.defaultValue(),
    val potentialProfit: ProfitPotential = ProfitPotential(),
    val tenor: Int = 0,
    val tenorType: String = "",
    val currentProgressTenor: Int = 0,
    val maximumProgressTenor: Int = 0,
    val subscriptionType: String = "",
    val icon: String = "",
    val isSharia: Boolean = false,
    val accountId: String = "",
    val isAutoRedeem: Boolean = false,
    val isWithInsurance: Boolean = false,
    val isRecurringPurchase: Boolean = false,
    val isMatured: Boolean = false,
    val isRiskProfileMatch: Boolean = false,
    val isStructured: Boolean = false,
    val isConfigureable: Boolean = false,
    val isMaintenanceEnabled: Boolean = false,
    val maturity: Maturity = Maturity(),
    val shariaWealthAsset: ShariaWealthAsset = ShariaWealthAsset(),
    val repoAvailableAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val repoOutstandingAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isAllowRepoInfo: Boolean = false,
    val isCanUpdateZakatRevenue: Boolean = false,
    val maturityDate: String = "",
    val loanBalance: AccountBalance = AccountBalance()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clientId)
        parcel.writeString(clientCode)
        parcel.writeString(productName)
        parcel.writeString(productCode)
        parcel.writeString(productCategory)
        parcel.writeString(productCategorySequence)
        parcel.writeString(productDescription)
        parcel.writeString(productCurrency)
        parcel.writeString(accountNumber)
        parcel.writeSerializable(interestRate)
        parcel.writeInt(interestDuration)
        parcel.writeString(interestPaymentType)
        parcel.writeString(branchCode)
        parcel.writeSerializable(balance)
        parcel.writeSerializable(totalUnit)
        parcel.writeSerializable(netAssetValueAmount)
        parcel.writeSerializable(holdBalance)
        parcel.writeSerializable(availableBalance)
        parcel.writeString(policyStatus)
        parcel.writeString(policyNumber)
        parcel.writeString(newAssetValueDateInIso)
        parcel.writeString(recurringStartDateInIso)
        parcel.writeString(autoSubscribeEndDate)
        parcel.writeString(effectiveDateInIso)
        parcel.writeString(insuranceName)
        parcel.writeSerializable(monthlySubscription)
        potentialProfit.writeToParcel(parcel, flags)
        parcel.writeInt(tenor)
        parcel.writeString(tenorType)
        parcel.writeInt(currentProgressTenor)
        parcel.writeInt(maximumProgressTenor)
        parcel.writeString(subscriptionType)
        parcel.writeString(icon)
        parcel.writeInt(if (isSharia) 1 else 0)
        parcel.writeString(accountId)
        parcel.writeInt(if (isAutoRedeem) 1 else 0)
        parcel.writeInt(if (isWithInsurance) 1 else 0)
        parcel.writeInt(if (isRecurringPurchase) 1 else 0)
        parcel.writeInt(if (isMatured) 1 else 0)
        parcel.writeInt(if (isRiskProfileMatch) 1 else 0)
        parcel.writeInt(if (isStructured) 1 else 0)
        parcel.writeInt(if (isConfigureable) 1 else 0)
        parcel.writeInt(if (isMaintenanceEnabled) 1 else 0)
        maturity.writeToParcel(parcel, flags)
        shariaWealthAsset.writeToParcel(parcel, flags)
        parcel.writeSerializable(repoAvailableAmount)
        parcel.writeSerializable(repoOutstandingAmount)
        parcel.writeInt(if (isAllowRepoInfo) 1 else 0)
        parcel.writeInt(if (isCanUpdateZakatRevenue) 1 else 0)
        parcel.writeString(maturityDate)
        loanBalance.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WealthAsset> {
        override fun createFromParcel(parcel: Parcel): WealthAsset = WealthAsset(
            clientId = parcel.readInt(),
            clientCode = parcel.readString()!!,
            productName = parcel.readString()!!,
            productCode = parcel.readString()!!,
            productCategory = parcel.readString()!!,
            productCategorySequence = parcel.readString()!!,
            productDescription = parcel.readString()!!,
            productCurrency = parcel.readString()!!,
            accountNumber = parcel.readString()!!,
            interestRate = parcel.readSerializable() as BigDecimal,
            interestDuration = parcel.readInt(),
            interestPaymentType = parcel.readString()!!,
            branchCode = parcel.readString()!!,
            balance = parcel.readSerializable() as BigDecimal,
            totalUnit = parcel.readSerializable() as BigDecimal,
            netAssetValueAmount = parcel.readSerializable() as BigDecimal,
            holdBalance = parcel.readSerializable() as BigDecimal,
            availableBalance = parcel.readSerializable() as BigDecimal,
            policyStatus = parcel.readString()!!,
            policyNumber = parcel.readString()!!,
            newAssetValueDateInIso = parcel.readString()!!,
            recurringStartDateInIso = parcel.readString()!!,
            autoSubscribeEndDate = parcel.readString()!!,
            effectiveDateInIso = parcel.readString()!!,
            insuranceName = parcel.readString()!!,
            monthlySubscription = parcel.readSerializable() as BigDecimal,
            potentialProfit = ProfitPotential.CREATOR.createFromParcel(parcel),
            tenor = parcel.readInt(),
            tenorType = parcel.readString()!!,
            currentProgressTenor = parcel.readInt(),
            maximumProgressTenor = parcel.readInt(),
            subscriptionType = parcel.readString()!!,
            icon = parcel.readString()!!,
            isSharia = parcel.readInt() != 0,
            accountId = parcel.readString()!!,
            isAutoRedeem = parcel.readInt() != 0,
            isWithInsurance = parcel.readInt() != 0,
            isRecurringPurchase = parcel.readInt() != 0,
            isMatured = parcel.readInt() != 0,
            isRiskProfileMatch = parcel.readInt() != 0,
            isStructured = parcel.readInt() != 0,
            isConfigureable = parcel.readInt() != 0,
            isMaintenanceEnabled = parcel.readInt() != 0,
            maturity = parcelableCreator<Maturity>().createFromParcel(parcel),
            shariaWealthAsset = ShariaWealthAsset.CREATOR.createFromParcel(parcel),
            repoAvailableAmount = parcel.readSerializable() as BigDecimal,
            repoOutstandingAmount = parcel.readSerializable() as BigDecimal,
            isAllowRepoInfo = parcel.readInt() != 0,
            isCanUpdateZakatRevenue = parcel.readInt() != 0,
            maturityDate = parcel.readString()!!,
            loanBalance = parcelableCreator<AccountBalance>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<WealthAsset?> = arrayOfNulls(size)
    }
}
