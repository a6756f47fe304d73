/*
 * Converts between FinancialAssetEntity, a record whose fields may all be null, and the
 * FinancialAsset domain model. toModel fills each missing value with a default, and the
 * companion's fromModel builds an entity back from a model. Nested lists are mapped element by
 * element through each element entity's own toModel or fromModel. After a round trip from entity
 * to model and back, fields that were null come back as their defaults, so an absent value can no
 * longer be told apart from an empty one.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AssetSummary
import com.brivevex.byon.domain.model.FinancialAsset
import assettype.AssetTypeCode
import mapper.EntityMapper
import extensions.orFalse

/**
 * Every field defaults to null, so an instance can be built from partial data with any subset of
 * fields set.
 */
data class FinancialAssetEntity(
    val type: AssetTypeCode? = null,
    val icon: String? = null,
    val title: String? = null,
    val balanceDescription: String? = null,
    val productBalanceTitle: String? = null,
    val totalAccountBalances: List<AccountBalanceEntity>? = null,
    val tips: List<TipsEntity>? = null,
    val bankAccounts: List<BankAccountEntity>? = null,
    val portfolios: List<DescriptionEntity>? = null,
    val footnote: String? = null,
    val wealthAssets: List<WealthAssetEntity>? = null,
    val wealthAssetSummaries: List<AssetSummaryEntity>? = null,
    val isNew: Boolean? = null,
    val totalAssetInIdr: AssetSummaryEntity? = null,
    val isShowAsset: Boolean? = null,
    val headnote: String? = null,
    val profileTraders: List<String>? = null,
    val profileTrader: String? = null,
) : EntityMapper<FinancialAsset> {

    /**
     * Null strings become "", null lists become empty lists, and a null type becomes UNSPECIFIED.
     * isNew goes through orFalse, but a null isShowAsset becomes true. For example, an entity with
     * only title set gives a model with that title, empty lists, and the asset shown.
     */
    override fun toModel(): FinancialAsset = FinancialAsset(
        type = type ?: AssetTypeCode.UNSPECIFIED,
        icon = icon ?: "",
        title = title ?: "",
        balanceDescription = balanceDescription ?: "",
        productBalanceTitle = productBalanceTitle ?: "",
        totalAccountBalances = totalAccountBalances?.map { it.toModel() } ?: emptyList(),
        tips = tips?.map { it.toModel() } ?: emptyList(),
        bankAccounts = bankAccounts?.map { it.toModel() } ?: emptyList(),
        portfolios = portfolios?.map { it.toModel() } ?: emptyList(),
        footnote = footnote ?: "",
        wealthAssets = wealthAssets?.map { it.toModel() } ?: emptyList(),
        wealthAssetSummaries = wealthAssetSummaries?.map { it.toModel() }
            ?: emptyList(),
        isNew = isNew.orFalse(),
        totalAssetInIdr = totalAssetInIdr?.toModel() ?: AssetSummary(),
        isShowAsset = isShowAsset ?: true,
        headnote = headnote ?: "",
        profileTraders = profileTraders ?: emptyList(),
        profileTrader = profileTrader ?: ""
    )

    companion object {

        // The model's list fields are mapped without null checks, so each one must be non-null.
        fun fromModel(model: FinancialAsset): FinancialAssetEntity = FinancialAssetEntity(
            type = model.type,
            icon = model.icon,
            title = model.title,
            balanceDescription = model.balanceDescription,
            productBalanceTitle = model.productBalanceTitle,
            totalAccountBalances = model.totalAccountBalances.map { AccountBalanceEntity.fromModel(it) },
            tips = model.tips.map { TipsEntity.fromModel(it) },
            bankAccounts = model.bankAccounts.map { BankAccountEntity.fromModel(it) },
            portfolios = model.portfolios.map { DescriptionEntity.fromModel(it) },
            footnote = model.footnote,
            wealthAssets = model.wealthAssets.map { WealthAssetEntity.fromModel(it) },
            wealthAssetSummaries = model.wealthAssetSummaries.map { AssetSummaryEntity.fromModel(it) },
            isNew = model.isNew,
            totalAssetInIdr = AssetSummaryEntity.fromModel(model.totalAssetInIdr),
            isShowAsset = model.isShowAsset,
            headnote = model.headnote,
            profileTraders = model.profileTraders,
            profileTrader = model.profileTrader
        )

    }

}
