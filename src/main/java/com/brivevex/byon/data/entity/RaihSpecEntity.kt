/*
 * Converts between a nullable entity form of a RaihSpec and the domain model. toModel puts an
 * empty string in place of every absent string and an empty list in place of an absent summary
 * list, while fromModel builds the entity from the model's values. Summary items convert through
 * DescriptionEntity in each direction. The two mappings are not exact inverses: an entity whose
 * email is null comes back from toModel followed by fromModel with an email that is an empty
 * string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RaihSpec
import mapper.EntityMapper
import java.math.BigDecimal
import extensions.orZero

/**
 * Every property defaults to null, so a partly filled instance can be built, and toModel chooses
 * the fallback for each one.
 */
data class RaihSpecEntity(
    val transactionLinkId: String? = null,
    val productCode: String? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val transactionStatus: String? = null,
    val accountName: String? = null,
    val productName: String? = null,
    val loyaltyId: String? = null,
    val totalAmount: BigDecimal? = null,
    val iconCurrencyUrl: String? = null,
    val summaries: List<DescriptionEntity>? = null
) : EntityMapper<RaihSpec> {

    override fun toModel(): RaihSpec {
        return RaihSpec(
            transactionLinkId = transactionLinkId ?: "",
            productCode = productCode ?: "",
            onlineSessionId = onlineSessionId ?: "",
            otp = otp ?: "",
            phoneNumber = phoneNumber ?: "",
            email = email ?: "",
            transactionStatus = transactionStatus ?: "",
            accountName = accountName ?: "",
            productName = productName ?: "",
            loyaltyId = loyaltyId ?: "",
            totalAmount = totalAmount.orZero(),
            iconCurrencyUrl = iconCurrencyUrl ?: "",
            summaries = summaries?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model: RaihSpec): RaihSpecEntity {
            return RaihSpecEntity(
                transactionLinkId = model.transactionLinkId,
                productCode = model.productCode,
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                phoneNumber = model.phoneNumber,
                email = model.email,
                transactionStatus = model.transactionStatus,
                accountName = model.accountName,
                productName = model.productName,
                loyaltyId = model.loyaltyId,
                totalAmount = model.totalAmount,
                iconCurrencyUrl = model.iconCurrencyUrl,
                summaries = model.summaries.map { DescriptionEntity.fromModel(it) }
            )
        }
    }
}
