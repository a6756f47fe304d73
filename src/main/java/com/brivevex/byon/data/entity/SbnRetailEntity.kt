/*
 * Converts SBN retail holding data between SbnRetailEntity, whose fields are all nullable, and the
 * domain model SbnRetail. toModel fills missing values through orEmpty, orZero and orFalse. It
 * converts nested descriptions, product info and redeem specs through their own entity mappers.
 * The companion fromModel goes the other way and wraps each nested model with the matching
 * entity's fromModel. firstRedeemableSpec is set by fromModel but not passed on by toModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ProductInfo
import com.brivevex.byon.domain.model.SbnRetail
import mapper.EntityMapper
import java.math.BigDecimal
import extensions.orFalse
import extensions.orZero

/**
 * Every field is nullable with a null default, so partial data can be built. The
 * firstRedeemableSpec default is worked out once, at construction, from sbnRetailRedeemSpecs. A
 * null list gives null. A non-null list with no spec whose isRedeemable is true also gives null.
 */
data class SbnRetailEntity(
    val securityId: String? = null,
    val securityNumber: String? = null,
    val serialId: Int? = null,
    val bondType: String? = null,
    val accountNumber: String? = null,
    val currencyCode: String? = null,
    val marketPrice: BigDecimal? = null,
    val marketValueDateInIso: String? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val isEligibleToEarlyRedeem: Boolean? = null,
    val expireDateInIso: String? = null,
    val settlementDateInIso: String? = null,
    val productAvailableDateInIso: String? = null,
    val isAvailable: Boolean? = null,
    val maturityDateInIso: String? = null,
    val productInfo: ProductInfoEntity? = null,
    val sbnRetailRedeemSpecs: List<SbnRetailRedeemSpecEntity>? = null,
    val firstRedeemableSpec: SbnRetailRedeemSpecEntity? = sbnRetailRedeemSpecs?.firstOrNull { it.isRedeemable == true },
) : EntityMapper<SbnRetail> {

    // Builds the SbnRetail field by field. firstRedeemableSpec is never read here, so its value
    // does not reach the result.
    override fun toModel(): SbnRetail {
        // A null productInfo falls back to ProductInfo() with its default arguments.
        return SbnRetail(
            securityId = securityId.orEmpty(),
            securityNumber = securityNumber.orEmpty(),
            serialId = serialId.orZero(),
            bondType = bondType.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            currencyCode = currencyCode.orEmpty(),
            marketPrice = marketPrice.orZero(),
            marketValueDateInIso = marketValueDateInIso.orEmpty(),
            productAvailableDateInIso = productAvailableDateInIso.orEmpty(),
            isAvailable = isAvailable.orFalse(),
            descriptions = descriptions?.map {
                // The safe call keeps a null list null, and orEmpty then turns it into an empty
                // list. So a missing descriptions field and an empty one give the same result.
                it.toModel()
            }.orEmpty(),
            isEligibleToEarlyRedeem = isEligibleToEarlyRedeem.orFalse(),
            expireDateInIso = expireDateInIso.orEmpty(),
            settlementDateInIso = settlementDateInIso.orEmpty(),
            maturityDateInIso = maturityDateInIso.orEmpty(),
            productInfo = productInfo?.toModel() ?: ProductInfo(),
            sbnRetailRedeemSpecs = sbnRetailRedeemSpecs?.map {
                // Redeem specs follow the same rule, and a list of three specs becomes three
                // models in the same order.
                it.toModel()
            }.orEmpty()
        )
    }

    companion object {
        /**
         * firstRedeemableSpec is passed explicitly, so the constructor default that searches
         * sbnRetailRedeemSpecs is not used on this path.
         */
        fun fromModel(model: SbnRetail): SbnRetailEntity {
            return SbnRetailEntity(
                securityId = model.securityId,
                securityNumber = model.securityNumber,
                serialId = model.serialId,
                bondType = model.bondType,
                accountNumber = model.accountNumber,
                currencyCode = model.currencyCode,
                marketPrice = model.marketPrice,
                marketValueDateInIso = model.marketValueDateInIso,
                productAvailableDateInIso = model.productAvailableDateInIso,
                isAvailable = model.isAvailable,
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
                isEligibleToEarlyRedeem = model.isEligibleToEarlyRedeem,
                expireDateInIso = model.expireDateInIso,
                settlementDateInIso = model.settlementDateInIso,
                maturityDateInIso = model.maturityDateInIso,
                productInfo = ProductInfoEntity.fromModel(model.productInfo),
                sbnRetailRedeemSpecs = model.sbnRetailRedeemSpecs.map { SbnRetailRedeemSpecEntity.fromModel(it) },
                firstRedeemableSpec = SbnRetailRedeemSpecEntity.fromModel(model.firstRedeemableSpec)
            )
        }
    }
}
