/*
 * Carries one repo bond product, as read from JSON, and converts it to and from BondsRonEntity.
 * Gson fills the constructor properties, and the SerializedName annotations map wire keys such as
 * "securityNo" or "information" onto differently named properties. toEntity copies every field
 * into a BondsRonEntity and converts the nested tenor, description and transaction lists through
 * each element's own toEntity. fromEntity does the reverse, so a product can go from entity to
 * remote model and back with the same values. Three fields are private and are read from outside
 * only through their getter methods.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BondsRonEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor. A key missing from the payload therefore leaves its property null rather than
 * failing. productRiskProfile and productCategory are var, so they can be reassigned after
 * parsing. The rest are read-only.
 */
data class RemoteBondsRon(
    val repoProductId: Int? = null,
    val preBookId: Long? = null,
    val transactionId: String? = null,
    @SerializedName("securityNo")
    val securityNumber: String? = null,
    @SerializedName("productAccountNo")
    val productAccountNumber: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    var productRiskProfile: String? = null,
    var productCategory: String? = null,
    val isSuitabilityBit: Boolean? = null,
    @SerializedName("isinCode")
    val isinNumber: String? = null,
    @SerializedName("transactionDate")
    val transactionDateInIso: String? = null,
    val amount: BigDecimal? = null,
    val buyBackAmount: BigDecimal? = null,
    val repoReceiptAmount: BigDecimal? = null,
    val repoInterest: BigDecimal? = null,
    val repoInterestInAmount: BigDecimal? = null,
    val receivedAmount: BigDecimal? = null,
    val buyBackValue: BigDecimal? = null,
    val price: BigDecimal? = null,
    val haircut: Int? = null,
    val haircutMethod: String? = null,
    val rateConvention: String? = null,
    private val adminFee: BigDecimal? = null,
    val minimumAmount: BigDecimal? = null,
    val maximumAmount: BigDecimal? = null,
    val multipleAmount: BigDecimal? = null,
    val currency: String? = null,
    val repoType: String? = null,
    val channel: String? = null,
    private val isActive: Boolean? = null,
    val cotStart: String? = null,
    val cotEnd: String? = null,
    val tenors: List<RemoteBondsTenor>? = null,
    @SerializedName("sourceAccount")
    val sourceAccountNumber: String? = null,
    val availableAmount: BigDecimal? = null,
    @SerializedName("isHaveGMRA")
    private val isHaveGmra: Boolean? = null,
    @SerializedName("startDate")
    val startDateInIso: String? = null,
    @SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    @SerializedName("information")
    val descriptions: List<RemoteDescription>? = null,
    @SerializedName("transaction")
    val transactions: List<RemoteBondsRonTransaction>? = null
) : ToEntity<BondsRonEntity> {

    // adminFee is private, so other code reads it only through this method. toEntity reads the
    // field directly.
    fun getAdminFee(): BigDecimal? {
        return adminFee
    }

    // This returns the nullable flag unchanged, so callers must handle null as well as true and
    // false. Null appears when the payload had no such key or when fromEntity received a null
    // entity.
    fun isActive(): Boolean? {
        return isActive
    }

    // The value comes from the wire key "isHaveGMRA", and null is passed through as is, without
    // defaulting to false.
    fun isHaveGmra(): Boolean? {
        return isHaveGmra
    }

    // Scalar fields pass straight across one-to-one. The three lists are mapped element by element
    // with the safe call, so a null list stays null and an empty list stays empty. Element order
    // is kept: two tenors give two tenor entities in the same order. Because each element
    // delegates to its own toEntity, a new field added here must also be added to the
    // BondsRonEntity arguments, or it will be dropped.
    override fun toEntity(): BondsRonEntity {
        return BondsRonEntity(
            repoProductId = repoProductId,
            preBookId = preBookId,
            transactionId = transactionId,
            securityNumber = securityNumber,
            productAccountNumber = productAccountNumber,
            productCode = productCode,
            productName = productName,
            productCategory = productCategory,
            productRiskProfile = productRiskProfile,
            isSuitabilityBit = isSuitabilityBit,
            isinNumber = isinNumber,
            transactionDateInIso = transactionDateInIso,
            amount = amount,
            buyBackAmount = buyBackAmount,
            repoReceiptAmount = repoReceiptAmount,
            repoInterest = repoInterest,
            repoInterestInAmount = repoInterestInAmount,
            receivedAmount = receivedAmount,
            buyBackValue = buyBackValue,
            price = price,
            haircut = haircut,
            haircutMethod = haircutMethod,
            rateConvention = rateConvention,
            adminFee = adminFee,
            minimumAmount = minimumAmount,
            maximumAmount = maximumAmount,
            multipleAmount = multipleAmount,
            currency = currency,
            repoType = repoType,
            channel = channel,
            isActive = isActive,
            cotStart = cotStart,
            cotEnd = cotEnd,
            tenors = tenors?.map { it.toEntity() },
            startDateInIso = startDateInIso,
            maturityDateInIso = maturityDateInIso,
            sourceAccountNumber = sourceAccountNumber,
            availableAmount = availableAmount,
            isHaveGmra = isHaveGmra,
            descriptions = descriptions?.map { it.toEntity() },
            transactions = transactions?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * Every read uses a safe call on value. A null entity therefore gives a RemoteBondsRon
         * with every property null instead of throwing. The nested lists are rebuilt through each
         * element type's fromEntity, mirroring toEntity. As a result, fromEntity(e).toEntity()
         * carries the same field values as e.
         */
        fun fromEntity(value: BondsRonEntity?): RemoteBondsRon {
            return RemoteBondsRon(
                repoProductId = value?.repoProductId,
                preBookId = value?.preBookId,
                transactionId = value?.transactionId,
                securityNumber = value?.securityNumber,
                productAccountNumber = value?.productAccountNumber,
                productCode = value?.productCode,
                productName = value?.productName,
                productCategory = value?.productCategory,
                productRiskProfile = value?.productRiskProfile,
                isSuitabilityBit = value?.isSuitabilityBit,
                isinNumber = value?.isinNumber,
                transactionDateInIso = value?.transactionDateInIso,
                amount = value?.amount,
                buyBackAmount = value?.buyBackAmount,
                repoReceiptAmount = value?.repoReceiptAmount,
                repoInterest = value?.repoInterest,
                repoInterestInAmount = value?.repoInterestInAmount,
                receivedAmount = value?.receivedAmount,
                buyBackValue = value?.buyBackValue,
                price = value?.price,
                haircut = value?.haircut,
                haircutMethod = value?.haircutMethod,
                rateConvention = value?.rateConvention,
                adminFee = value?.adminFee,
                minimumAmount = value?.minimumAmount,
                maximumAmount = value?.maximumAmount,
                multipleAmount = value?.multipleAmount,
                currency = value?.currency,
                repoType = value?.repoType,
                channel = value?.channel,
                isActive = value?.isActive,
                cotStart = value?.cotStart,
                cotEnd = value?.cotEnd,
                tenors = value?.tenors?.map { RemoteBondsTenor.fromEntity(it) },
                startDateInIso = value?.startDateInIso,
                maturityDateInIso = value?.maturityDateInIso,
                sourceAccountNumber = value?.sourceAccountNumber,
                availableAmount = value?.availableAmount,
                isHaveGmra = value?.isHaveGmra,
                descriptions = value?.descriptions?.map { RemoteDescription.fromEntity(it) },
                transactions = value?.transactions?.map { RemoteBondsRonTransaction.fromEntity(it) }
            )
        }
    }
}
