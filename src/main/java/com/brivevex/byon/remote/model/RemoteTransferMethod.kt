/*
 * Converts transfer method data between a remote model and a stored TransferMethodEntity, in both
 * directions. RemoteTransferMethod holds the values, and the JsonFieldName annotations give
 * several properties a different JSON key, such as channel for code. fromEntity builds a model
 * from an entity, and toEntity builds an entity from a model. The nested message and purpose are
 * converted by the RemoteMessage and RemoteOption types, not here.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MessageEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.TransferMethodEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every property is nullable and defaults to null, so an instance can be built when any key is
 * absent. The one exception is transferPurpose, which defaults to an empty RemoteOption; an
 * explicit null still overrides that default. Because this is a data class, equality and copy
 * compare and copy all of these properties.
 */
data class RemoteTransferMethod(
    @field:JsonFieldName("description")
    val descriptionTime: String? = null,

    @field:JsonFieldName("rangeAmount")
    val descriptionAmountRange: String? = null,

    @field:JsonFieldName("trcFee")
    val descriptionFee: String? = null,

    @field:JsonFieldName("opTime")
    val descriptionAvailability: String? = null,

    val summaryFee: String? = null,

    val benefitQuota: String? = null,

    val summaryBenefitQuota: String? = null,

    val title: String? = null,

    @field:JsonFieldName("channel")
    val code: String? = null,

    val minAmount: BigDecimal? = null,

    val maxAmount: BigDecimal? = null,

    val fee: BigDecimal? = null,

    @field:JsonFieldName("enabled")
    val isAvailable: Boolean? = null,

    val name: String? = null,

    val note: String? = null,

    val isNew: Boolean? = null,

    @field:JsonFieldName("additionalInfoFlag")
    val isAdditionalInfoRequired: Boolean? = null,

    val isPurposeRequired: Boolean? = null,

    val startHour: String? = null,

    val endHour: String? = null,

    val message: RemoteMessage? = null,

    val priority: Int? = null,

    val transferPurpose: RemoteOption? = RemoteOption()
) {
    companion object {
        /**
         * A null entity is accepted, and each safe call then gives null. For example,
         * fromEntity(null) has null code, fee and priority.
         */
        fun fromEntity(entity: TransferMethodEntity?): RemoteTransferMethod {
            // message and transferPurpose are passed to the nested fromEntity converters even when
            // the entity is null. Whatever those converters return replaces the RemoteOption()
            // default.
            return RemoteTransferMethod(
                descriptionTime = entity?.descriptionTime,
                descriptionAmountRange = entity?.descriptionAmountRange,
                descriptionFee = entity?.descriptionFee,
                descriptionAvailability = entity?.descriptionAvailability,
                summaryFee = entity?.summaryFee,
                benefitQuota = entity?.benefitQuota,
                summaryBenefitQuota = entity?.summaryBenefitQuota,
                title = entity?.title,
                code = entity?.code,
                minAmount = entity?.minAmount,
                maxAmount = entity?.maxAmount,
                fee = entity?.fee,
                isAvailable = entity?.isAvailable,
                name = entity?.name,
                note = entity?.note,
                isNew = entity?.isNew,
                isAdditionalInfoRequired = entity?.isAdditionalInfoRequired,
                isPurposeRequired = entity?.isPurposeRequired,
                startHour = entity?.startHour,
                endHour = entity?.endHour,
                message = RemoteMessage.fromEntity(entity?.message),
                priority = entity?.priority,
                transferPurpose = RemoteOption.fromEntity(entity?.transferPurpose)
            )
        }
    }

    /**
     * Scalar fields are copied as they are, nulls included, but the two nested objects are never
     * left null. A missing message becomes MessageEntity(), and a missing transferPurpose becomes
     * OptionEntity().
     */
    fun toEntity(): TransferMethodEntity {
        return TransferMethodEntity(
            descriptionTime = descriptionTime,
            descriptionAmountRange = descriptionAmountRange,
            descriptionFee = descriptionFee,
            descriptionAvailability = descriptionAvailability,
            summaryFee = summaryFee,
            benefitQuota = benefitQuota,
            summaryBenefitQuota = summaryBenefitQuota,
            title = title,
            code = code,
            minAmount = minAmount,
            maxAmount = maxAmount,
            fee = fee,
            isAvailable = isAvailable,
            name = name,
            note = note,
            isNew = isNew,
            isAdditionalInfoRequired = isAdditionalInfoRequired,
            isPurposeRequired = isPurposeRequired,
            startHour = startHour,
            endHour = endHour,
            message = message?.toEntity() ?: MessageEntity(),
            priority = priority,
            transferPurpose = transferPurpose?.toEntity() ?: OptionEntity()
        )
    }
}
