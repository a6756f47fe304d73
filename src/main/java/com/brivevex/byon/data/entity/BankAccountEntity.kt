/*
 * Converts a bank account record in which every field may be missing into the domain BankAccount,
 * and converts it back again. Reading goes through toModel, which turns each missing value into a
 * fixed default so that callers of the model never check for null. Writing goes through the
 * companion fromModel, which copies each model value across and wraps nested values through their
 * own entity types' fromModel. Nested objects and lists convert through those entity types in both
 * directions. No state is shared, and the two directions can be called in any order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AssetSummary
import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankAccountFeature
import com.brivevex.byon.domain.model.ShariaWealthAsset
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import mapper.EntityMapper
import card.CardType

/**
 * Every property is nullable with a null default, so an instance can be built with any subset of
 * fields. Nulls exist only on this side, and toModel is where they are resolved. Properties named
 * differently from the model, such as accountCcy, are paired by hand in both conversion methods.
 */
data class BankAccountEntity(
    val accountBalances: List<AccountBalanceEntity>? = null,
    val availableTransactions: List<String>? = null,
    val accountId: String? = null,
    val dynamicAccountId: String? = null,
    val accountNo: String? = null,
    val proxy: String? = null,
    val description: String? = null,
    val accountType: String? = null,
    val branchCode: String? = null,
    val cif: String? = null,
    val labelDebitAccount: String? = null,
    val mcBit: String? = null,
    val topCardStatus: TagEntity? = null,
    val assetSummaries: List<AssetSummaryEntity>? = null,
    val feature: BankAccountFeatureEntity? = null,
    val info: TipsEntity? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val bankName: String? = null,
    val bankCode: String? = null,
    val accountName: String? = null,
    val maturityDateInIso: String? = null,
    val accountCcy: String? = null,
    val swiftCode: String? = null,
    val qrCode: String? = null,
    val bank: BankEntity? = null,
    val nccValue: String? = null,
    val createdBy: String? = null,
    val userCode: String? = null,
    val userName: String? = null,
    val productDescriptions: List<DescriptionEntity>? = null,
    val shariaAsset: ShariaWealthAssetEntity? = null,
    val isActive: Boolean? = null,
    val assets: List<WealthAssetEntity>? = null,
    val currencyOption: List<OptionEntity>? = null,
    val totalAssetInIdr: AssetSummaryEntity? = null,
    val isNeedToSaveAsDefaultAccount: Boolean? = null,
    val cardNumber: String? = null,
    val imageUrl: String? = null,
    val loyaltyId: String? = null,
    val monthlyPayment: BigDecimal? = null,
    val availableBalance: BigDecimal? = null,
    val minimumInstallmentAmount: BigDecimal? = null,
    val effectiveDate: String? = null,
    val tenor: BigDecimal? = null,
    val cardType: CardType? = null,
    val interestRate: BigDecimal? = null,
) : EntityMapper<BankAccount> {
    // Builds the model field by field with the elvis operator. Missing text becomes an empty
    // string, missing lists become empty lists, missing flags become false, and missing amounts,
    // tenor and rate become BigDecimal.ZERO. A missing cardType becomes CardType.UNSPECIFIED, and
    // missing nested objects become their model's no-argument instance. For example, an entity
    // with only accountNo set yields a model with that number, availableBalance 0 and isActive
    // false.
    override fun toModel(): BankAccount {
        // Fields are passed by name, so their order here does not matter. A field added to
        // BankAccount needs a line both here and in fromModel, or it keeps whatever default the
        // model supplies in that direction.
        return BankAccount(
            accountBalances = this.accountBalances?.map { it.toModel() } ?: emptyList(),
            availableTransactions = this.availableTransactions ?: emptyList(),
            accountId = this.accountId ?: "",
            dynamicAccountId = this.dynamicAccountId ?: "",
            accountNo = this.accountNo ?: "",
            proxy = this.proxy ?: "",
            description = this.description ?: "",
            accountType = this.accountType ?: "",
            branchCode = this.branchCode ?: "",
            cif = this.cif ?: "",
            labelDebitAccount = this.labelDebitAccount ?: "",
            mcBit = this.mcBit ?: "",
            topCardStatus = this.topCardStatus?.toModel() ?: Tag(),
            assetSummaries = this.assetSummaries?.map { it.toModel() } ?: emptyList(),
            feature = this.feature?.toModel() ?: BankAccountFeature(),
            info = this.info?.toModel() ?: Tips(),
            productCode = this.productCode ?: "",
            productName = this.productName ?: "",
            bankName = this.bankName ?: "",
            bankCode = this.bankCode ?: "",
            accountName = this.accountName ?: "",
            maturityDateInIso = this.maturityDateInIso ?: "",
            accountCurrency = this.accountCcy ?: "",
            swiftCode = this.swiftCode ?: "",
            qrCode = this.qrCode ?: "",
            bank = this.bank?.toModel() ?: Bank(),
            nccValue = this.nccValue ?: "",
            createdBy = this.createdBy ?: "",
            userCode = this.userCode ?: "",
            userName = this.userName ?: "",
            productDescriptions = this.productDescriptions?.map { it.toModel() } ?: emptyList(),
            shariaAsset = this.shariaAsset?.toModel() ?: ShariaWealthAsset(),
            isActive = this.isActive ?: false,
            assets = this.assets?.map { it.toModel() } ?: emptyList(),
            currencyOption = this.currencyOption?.map { it.toModel() } ?: emptyList(),
            totalAssetInIdr = this.totalAssetInIdr?.toModel() ?: AssetSummary(),
            isNeedToSaveAsDefaultAccount = this.isNeedToSaveAsDefaultAccount ?: false,
            cardNumber = this.cardNumber ?: "",
            imageUrl = this.imageUrl ?: "",
            loyaltyId = this.loyaltyId ?: "",
            monthlyPayment = this.monthlyPayment ?: BigDecimal.ZERO,
            availableBalance = this.availableBalance ?: BigDecimal.ZERO,
            minimumInstallmentAmount = this.minimumInstallmentAmount ?: BigDecimal.ZERO,
            effectiveDate = this.effectiveDate ?: "",
            tenor = this.tenor ?: BigDecimal.ZERO,
            cardType = this.cardType ?: CardType.UNSPECIFIED,
            interestRate = this.interestRate ?: BigDecimal.ZERO,
        )
    }

    // fromModel sits in the companion so it can be called on the type without an existing
    // instance.
    companion object {
        /**
         * The reverse of toModel. A null value that toModel replaced with a default comes back as
         * that default, not as null. For example, a null accountId returns as "" and a null
         * topCardStatus returns as the entity built from Tag(). Converting an entity to a model
         * and back therefore leaves every field set.
         */
        fun fromModel(model: BankAccount): BankAccountEntity {
            // Model values are assigned directly, and each list is mapped element by element into
            // a new list. The model's accountCurrency goes back into accountCcy.
            return BankAccountEntity(
                accountBalances = model.accountBalances.map {
                    // Each balance is converted separately and in the same order, so an empty
                    // model list gives an empty entity list, not null.
                    AccountBalanceEntity.fromModel(
                        it
                    )
                },
                availableTransactions = model.availableTransactions,
                accountId = model.accountId,
                dynamicAccountId = model.dynamicAccountId,
                accountNo = model.accountNo,
                proxy = model.proxy,
                description = model.description,
                accountType = model.accountType,
                branchCode = model.branchCode,
                cif = model.cif,
                labelDebitAccount = model.labelDebitAccount,
                mcBit = model.mcBit,
                topCardStatus = TagEntity.fromModel(model.topCardStatus),
                assetSummaries = model.assetSummaries.map {
                    // Asset summaries map one to one and keep their order.
                    AssetSummaryEntity.fromModel(
                        it
                    )
                },
                feature = BankAccountFeatureEntity.fromModel(model.feature),
                info = TipsEntity.fromModel(model.info),
                productCode = model.productCode,
                productName = model.productName,
                bankName = model.bankName,
                bankCode = model.bankCode,
                accountName = model.accountName,
                maturityDateInIso = model.maturityDateInIso,
                accountCcy = model.accountCurrency,
                swiftCode = model.swiftCode,
                qrCode = model.qrCode,
                bank = BankEntity.fromModel(model.bank),
                nccValue = model.nccValue,
                createdBy = model.createdBy,
                userCode = model.userCode,
                userName = model.userName,
                productDescriptions = model.productDescriptions.map {
                    // Descriptions, assets and currency options all follow the same element-wise
                    // conversion as the lists above.
                    DescriptionEntity.fromModel(it)
                },
                shariaAsset = ShariaWealthAssetEntity.fromModel(model.shariaAsset),
                isActive = model.isActive,
                assets = model.assets.map { WealthAssetEntity.fromModel(it) },
                currencyOption = model.currencyOption.map { OptionEntity.fromModel(it) },
                totalAssetInIdr = AssetSummaryEntity.fromModel(model.totalAssetInIdr),
                isNeedToSaveAsDefaultAccount = model.isNeedToSaveAsDefaultAccount,
                cardNumber = model.cardNumber,
                imageUrl = model.imageUrl,
                loyaltyId = model.loyaltyId,
                monthlyPayment = model.monthlyPayment,
                availableBalance = model.availableBalance,
                minimumInstallmentAmount = model.minimumInstallmentAmount,
                effectiveDate = model.effectiveDate,
                tenor = model.tenor,
                cardType = model.cardType,
                interestRate = model.interestRate,
            )
        }
    }
}
