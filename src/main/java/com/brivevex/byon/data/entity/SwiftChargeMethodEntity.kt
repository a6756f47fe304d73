/*
 * Converts a nullable data-layer record for a SWIFT charge method into the non-null
 * SwiftChargeMethod domain model, and back again. toModel fills every absent value with a default.
 * fromModel copies the model field by field. The nested message and the two fee-constraint values
 * go through their own entity classes in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FeeConstraint
import com.brivevex.byon.domain.model.Message
import com.brivevex.byon.domain.model.SwiftChargeMethod
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * fields set. Nothing here checks that the text fields and the numeric fields agree.
 */
data class SwiftChargeMethodEntity(
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val telexFee: String? = null,
    val correspondentBankFee: String? = null,
    val destinationBankFee: String? = null,
    val benefitQuota: String? = null,
    val summaryTelexFee: String? = null,
    val summaryCorrespondentBankFee: String? = null,
    val summaryDestinationBankFee: String? = null,
    val summaryBenefitQuota: String? = null,
    val message: MessageEntity? = null,
    val isEnabled: Boolean? = null,
    val fee: BigDecimal? = null,
    val telexFeeAmount: FeeConstraintEntity? = null,
    val correspondentBankFeeAmount: FeeConstraintEntity? = null,
    val rate: BigDecimal? = null
) : EntityMapper<SwiftChargeMethod> {
    /**
     * Never returns null fields. Missing strings become empty through Kotlin's orEmpty, and a
     * missing nested object becomes a default-constructed Message or FeeConstraint. isEnabled, fee
     * and rate pass through the orFalse and orZero extensions. The model cannot tell "absent" from
     * "empty": a null title yields "", and fromModel then stores "" rather than null.
     */
    override fun toModel(): SwiftChargeMethod {
        return SwiftChargeMethod(
            code = code.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            telexFee = telexFee.orEmpty(),
            correspondentBankFee = correspondentBankFee.orEmpty(),
            destinationBankFee = destinationBankFee.orEmpty(),
            benefitQuota = benefitQuota.orEmpty(),
            summaryTelexFee = summaryTelexFee.orEmpty(),
            summaryCorrespondentBankFee = summaryCorrespondentBankFee.orEmpty(),
            summaryDestinationBankFee = summaryDestinationBankFee.orEmpty(),
            summaryBenefitQuota = summaryBenefitQuota.orEmpty(),
            message = message?.toModel() ?: Message(),
            isEnabled = isEnabled.orFalse(),
            fee = fee.orZero(),
            telexFeeAmount = telexFeeAmount?.toModel() ?: FeeConstraint(),
            correspondentBankFeeAmount = correspondentBankFeeAmount?.toModel() ?: FeeConstraint(),
            rate = rate.orZero()
        )
    }

    companion object {
        /**
         * Takes every value from the model as is. The nested message and fee amounts are converted
         * through MessageEntity.fromModel and FeeConstraintEntity.fromModel.
         */
        fun fromModel(model: SwiftChargeMethod): SwiftChargeMethodEntity {
            return SwiftChargeMethodEntity(
                code = model.code,
                title = model.title,
                description = model.description,
                telexFee = model.telexFee,
                correspondentBankFee = model.correspondentBankFee,
                destinationBankFee = model.destinationBankFee,
                benefitQuota = model.benefitQuota,
                summaryTelexFee = model.summaryTelexFee,
                summaryCorrespondentBankFee = model.summaryCorrespondentBankFee,
                summaryDestinationBankFee = model.summaryDestinationBankFee,
                summaryBenefitQuota = model.summaryBenefitQuota,
                message = MessageEntity.fromModel(model.message),
                isEnabled = model.isEnabled,
                fee = model.fee,
                telexFeeAmount = FeeConstraintEntity.fromModel(model.telexFeeAmount),
                correspondentBankFeeAmount = FeeConstraintEntity.fromModel(model.correspondentBankFeeAmount),
                rate = model.rate
            )
        }
    }
}
