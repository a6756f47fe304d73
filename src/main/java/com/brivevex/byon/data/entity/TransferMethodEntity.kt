/*
 * Converts a transfer method in both directions between an entity whose fields may all be null and
 * the TransferMethod domain model. toModel fills each missing value with a default, handing the
 * nested message and transfer purpose to their own entities. fromModel copies the model back one
 * field at a time. Both constructors take their arguments by position, so the argument order must
 * match each constructor's parameter order exactly.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Message
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.TransferMethod
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Every field is nullable and defaults to null, so an entity can be built with any subset of
 * values present.
 */
data class TransferMethodEntity(
    val descriptionTime: String? = null,
    val descriptionAmountRange: String? = null,
    val descriptionFee: String? = null,
    val descriptionAvailability: String? = null,
    val summaryFee: String? = null,
    val summaryBenefitQuota: String? = null,
    val benefitQuota: String? = null,
    val title: String? = null,
    val code: String? = null,
    val minAmount: BigDecimal? = null,
    val maxAmount: BigDecimal? = null,
    val fee: BigDecimal? = null,
    val isAvailable: Boolean? = null,
    val name: String? = null,
    val note: String? = null,
    val isNew: Boolean? = null,
    val isAdditionalInfoRequired: Boolean? = null,
    val isPurposeRequired: Boolean? = null,
    val startHour: String? = null,
    val endHour: String? = null,
    val message: MessageEntity? = null,
    val priority: Int? = null,
    val transferPurpose: OptionEntity? = null
) : EntityMapper<TransferMethod> {
    /**
     * Null strings become "" through orEmpty, and numbers and flags go through the DecimalDefaults
     * helpers. A null message or transfer purpose becomes a default-constructed Message or Option.
     * For example, an entity with only code set gives a model whose title is "".
     */
    override fun toModel() = TransferMethod(
        descriptionTime.orEmpty(),
        descriptionAmountRange.orEmpty(),
        descriptionFee.orEmpty(),
        descriptionAvailability.orEmpty(),
        summaryFee.orEmpty(),
        summaryBenefitQuota.orEmpty(),
        benefitQuota.orEmpty(),
        title.orEmpty(),
        code.orEmpty(),
        DecimalDefaults.orZero(minAmount),
        DecimalDefaults.orZero(maxAmount),
        DecimalDefaults.orZero(fee),
        DecimalDefaults.orFalse(isAvailable),
        name.orEmpty(),
        note.orEmpty(),
        DecimalDefaults.orFalse(isNew),
        DecimalDefaults.orFalse(isAdditionalInfoRequired),
        DecimalDefaults.orFalse(isPurposeRequired),
        startHour.orEmpty(),
        endHour.orEmpty(),
        message?.toModel() ?: Message(),
        DecimalDefaults.orZero(priority),
        transferPurpose?.toModel() ?: Option()
    )

    companion object {
        // The model's values are already filled in, so a round trip does not give back the same
        // entity: a null title comes back as "" rather than null.
        fun fromModel(model: TransferMethod): TransferMethodEntity = TransferMethodEntity(
            model.descriptionTime,
            model.descriptionAmountRange,
            model.descriptionFee,
            model.descriptionAvailability,
            model.summaryFee,
            model.summaryBenefitQuota,
            model.benefitQuota,
            model.title,
            model.code,
            model.minAmount,
            model.maxAmount,
            model.fee,
            model.isAvailable,
            model.name,
            model.note,
            model.isNew,
            model.isAdditionalInfoRequired,
            model.isPurposeRequired,
            model.startHour,
            model.endHour,
            MessageEntity.fromModel(model.message),
            model.priority,
            OptionEntity.fromModel(model.transferPurpose)
        )
    }
}
