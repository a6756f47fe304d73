/*
 * Converts an asset-detail response into a BankAccountEntity. The nested AccountBalance,
 * ProductDescription and Menu classes each convert themselves. toEntity collects their results and
 * hands them to buildEntity, which assembles the final entity. Dates, amounts, rates and codes are
 * copied across unchanged.
 */
package com.brivevex.byon.remote.model.responses.account.taka

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BankAccountFeatureEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.ShariaWealthAssetEntity
import com.brivevex.byon.data.entity.TipsEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every property defaults to null, so an instance built with no arguments converts to an entity
 * whose fields are null, except the feature, tips and Sharia sub-entities, which are always
 * created.
 */
data class ResponseGetTakaAssetDetail(
    val accountType: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val accountNo: String? = null,
    val mcBit: String? = null,
    val accountBalances: List<AccountBalance>? = null,
    val monthlyPayment: BigDecimal? = null,
    val availableBalance: BigDecimal? = null,
    @JsonFieldName("minimumInstallment")
    val minimumInstallmentAmount: BigDecimal? = null,
    val effectiveDate: String? = null,
    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,
    val tenor: BigDecimal? = null,
    val interestRate: BigDecimal? = null,

    // ShariaWealthAssetEntity fields
    @JsonFieldName("isSyariah")
    val isSharia: Boolean? = null,
    @JsonFieldName("zakatFlag")
    val isUsingZakat: Boolean? = null,
    @JsonFieldName("isEligibleZakatMaintenance")
    val isCanUpdateZakat: Boolean? = null,

    val productDescriptions: List<ResponseGetTakaAssetDetail.ProductDescription>? = null,
    val branchCode: String? = null,
    val menus: List<ResponseGetTakaAssetDetail.Menu>? = null,
    val isHiddenLifeGoal: Boolean? = null,
    val info: String? = null
) {
    /**
     * Nested lists are mapped with a safe call, so a null list stays null instead of becoming
     * empty, and an empty list maps to an empty list. The Sharia sub-entity is built even when all
     * three of its flags are null.
     */
    fun toEntity(): BankAccountEntity {
        // Arguments are positional, so their order must match buildEntity's parameter list;
        // productDescriptions fills the accountDescriptions slot.
        return buildEntity(
            accountBalances?.map { it.toEntity() },
            accountType,
            productCode,
            productName,
            accountNo,
            mcBit,
            branchCode,
            menus?.map { it.toEntity() },
            ShariaWealthAssetEntity(
                isSharia = isSharia,
                isUsingZakat = isUsingZakat,
                isCanUpdateZakat = isCanUpdateZakat
            ),
            productDescriptions?.map {
                it.toEntity()
            }
        )
    }

    /**
     * Parameters named like the class properties shadow them. Inside this method, accountBalances,
     * menus and the other parameters are the already-converted arguments, while isHiddenLifeGoal,
     * info, maturityDateInIso and the amount, date and rate fields are read straight from the
     * response.
     */
    private fun buildEntity(
        accountBalances: List<AccountBalanceEntity>?,
        accountType: String?,
        productCode: String?,
        productName: String?,
        accountNo: String?,
        mcBit: String?,
        branchCode: String?,
        menus: List<MenuEntity>?,
        shariaWealthAsset: ShariaWealthAssetEntity?,
        accountDescriptions: List<DescriptionEntity>?
    ): BankAccountEntity {
        // TipsEntity is always created, even when info is null.
        return BankAccountEntity(
            accountBalances = accountBalances,
            accountType = accountType,
            productCode = productCode,
            accountNo = accountNo,
            mcBit = mcBit,
            branchCode = branchCode,
            productName = productName,
            feature = BankAccountFeatureEntity(
                menus = menus,
                isHiddenLifeGoal = isHiddenLifeGoal
            ),
            info = TipsEntity(
                description = info
            ),
            maturityDateInIso = maturityDateInIso,

            // ShariaWealthAssetEntity
            shariaAsset = shariaWealthAsset,
            productDescriptions = accountDescriptions,

            monthlyPayment = monthlyPayment,
            availableBalance = availableBalance,
            minimumInstallmentAmount = minimumInstallmentAmount,
            effectiveDate = effectiveDate,
            tenor = tenor,
            interestRate = interestRate
        )
    }

    /**
     * Unlike the outer response, both fields here are non-null.
     */
    data class AccountBalance(
        val accountCcy: String,
        val balance: BigDecimal
    ) {
        fun toEntity(): AccountBalanceEntity {
            // The currency code is wrapped in a CurrencyEntity that carries only the code; for
            // example, AccountBalance("IDR", 1500.00) becomes a balance of 1500.00 with currency
            // code "IDR".
            return AccountBalanceEntity(
                currency = CurrencyEntity(code = accountCcy),
                balance = balance
            )
        }
    }

    data class ProductDescription(
        val title: String,
        val value: String
    ) {
        fun toEntity(): DescriptionEntity {
            // Title and value are copied one-to-one, with no trimming or filtering.
            return DescriptionEntity(title = title, value = value)
        }
    }

    data class Menu(
        val imageUrl: String,
        val title: String,
        val actionCode: String,
        val isAvailable: Boolean
    ) {
        /**
         * imageUrl maps to iconUrl.
         */
        fun toEntity(): MenuEntity {
            // actionCode and isAvailable pass through as they are; unavailable menus are kept, not
            // filtered out here.
            return MenuEntity(iconUrl = imageUrl, title = title, actionCode = actionCode, isAvailable = isAvailable)
        }
    }
}
