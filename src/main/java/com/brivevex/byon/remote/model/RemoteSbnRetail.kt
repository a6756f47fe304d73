/*
 * Converts a retail bond holding between its JSON wire form and the local SbnRetailEntity, in both
 * directions. JsonFieldName annotations map wire keys such as "secId" or "listDetailRedemption"
 * onto the Kotlin names, and every property is nullable with a null default. fromEntity builds the
 * wire object from an entity, and toEntity builds an entity from it. Both hand nested descriptions
 * and redemption specs to those types' own converters. createRequest derives a lookup payload from
 * the held security number.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ProductInfoEntity
import com.brivevex.byon.data.entity.SbnRetailEntity
import java.math.BigDecimal
import json.JsonFieldName
import mapper.EntityFactory
import mapper.ToEntity

/**
 * outstandingAmount and totalMarketValue sit flat here but live under productInfo in the entity,
 * so both converters move them across that nesting.
 */
data class RemoteSbnRetail(
    @field:JsonFieldName("secId")
    val securityId: String? = null,

    @field:JsonFieldName("securityNo")
    val securityNumber: String? = null,

    val serialId: Int? = null,

    @field:JsonFieldName("typeOfBond")
    val bondType: String? = null,

    @field:JsonFieldName("accountNo")
    val accountNumber: String? = null,

    @field:JsonFieldName("accountCcy")
    val currencyCode: String? = null,

    val marketPrice: BigDecimal? = null,

    @field:JsonFieldName("totalMarketValueDate")
    val marketValueDateInIso: String? = null,

    @field:JsonFieldName("details")
    val descriptions: List<RemoteDescription>? = null,

    val isEligibleToEarlyRedeem: Boolean? = null,

    @field:JsonFieldName("expireDate")
    val expireDateInIso: String? = null,

    @field:JsonFieldName("settlementDate")
    val settlementDateInIso: String? = null,

    @field:JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,

    @field:JsonFieldName("productAvailableDate")
    val productAvailableDateInIso: String? = null,

    val isAvailable: Boolean? = null,

    val outstandingAmount: BigDecimal? = null,

    val totalMarketValue: BigDecimal? = null,

    @field:JsonFieldName("listDetailRedemption")
    val sbnRetailRedeemSpecs: List<RemoteSbnRetailRedeemSpec>? = null
) : ToEntity<SbnRetailEntity> {

    /**
     * Payload carrying only the security number, written under the wire key "securityNo".
     */
    data class Request(
        @field:JsonFieldName("securityNo")
        val securityNumber: String? = null
    )

    companion object : EntityFactory<SbnRetailEntity?, RemoteSbnRetail> {
        /**
         * A null entity is accepted: every field then reads as null, giving an all-null
         * RemoteSbnRetail rather than an error.
         */
        override fun fromEntity(entity: SbnRetailEntity?): RemoteSbnRetail {
            return RemoteSbnRetail(
                securityId = entity?.securityId,
                securityNumber = entity?.securityNumber,
                serialId = entity?.serialId,
                bondType = entity?.bondType,
                accountNumber = entity?.accountNumber,
                currencyCode = entity?.currencyCode,
                marketPrice = entity?.marketPrice,
                marketValueDateInIso = entity?.marketValueDateInIso,
                isAvailable = entity?.isAvailable,
                productAvailableDateInIso = entity?.productAvailableDateInIso,
                descriptions = entity?.descriptions?.map {
                    // Lists map element by element, so a null list stays null, an empty list stays
                    // empty, and order is kept.
                    RemoteDescription.fromEntity(it)
                },
                isEligibleToEarlyRedeem = entity?.isEligibleToEarlyRedeem,
                expireDateInIso = entity?.expireDateInIso,
                settlementDateInIso = entity?.settlementDateInIso,
                maturityDateInIso = entity?.maturityDateInIso,
                outstandingAmount = entity?.productInfo?.outstandingAmount,
                totalMarketValue = entity?.productInfo?.totalMarketValue,
                sbnRetailRedeemSpecs = entity?.sbnRetailRedeemSpecs?.map {
                    // Redemption specs follow the same rule: null stays null, and order is kept.
                    RemoteSbnRetailRedeemSpec.fromEntity(it)
                }
            )
        }
    }

    /**
     * A ProductInfoEntity is always built, even when all three amounts are null. marketPrice is
     * written both at top level and inside productInfo. fromEntity reads marketPrice only from the
     * top level, so productInfo's copy is not read back.
     */
    override fun toEntity(): SbnRetailEntity = SbnRetailEntity(
        securityId = securityId,
        securityNumber = securityNumber,
        serialId = serialId,
        bondType = bondType,
        accountNumber = accountNumber,
        currencyCode = currencyCode,
        marketPrice = marketPrice,
        marketValueDateInIso = marketValueDateInIso,
        productAvailableDateInIso = productAvailableDateInIso,
        isAvailable = isAvailable,
        descriptions = descriptions?.map { it.toEntity() },
        isEligibleToEarlyRedeem = isEligibleToEarlyRedeem,
        expireDateInIso = expireDateInIso,
        settlementDateInIso = settlementDateInIso,
        maturityDateInIso = maturityDateInIso,
        productInfo = ProductInfoEntity(
            outstandingAmount = outstandingAmount,
            marketPrice = marketPrice,
            totalMarketValue = totalMarketValue
        ),
        sbnRetailRedeemSpecs = sbnRetailRedeemSpecs?.map { it.toEntity() },
    )

    /**
     * Uses the current securityNumber as is, so the request carries null when it is absent.
     */
    fun createRequest(): RemoteSbnRetail.Request {
        return RemoteSbnRetail.Request(securityNumber)
    }
}
