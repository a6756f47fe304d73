/*
 * Maps a SWIFT charge method between its JSON form and SwiftChargeMethodEntity, with every remote
 * field nullable. Fee texts, a BigDecimal fee and rate, an optional RemoteMessage and two
 * RemoteFeeConstraint values move as one unit. toEntity converts the nested objects through their
 * own toEntity, and fromEntity rebuilds them through their companion fromEntity factories.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SwiftChargeMethodEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * The JsonFieldName annotations on the backing fields bind the JSON key value to title and enabled
 * to isEnabled. The fee texts are kept as strings, while fee and rate are typed as BigDecimal.
 */
data class RemoteSwiftChargeMethod(
    val code: String? = null,
    @field:JsonFieldName("value")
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
    val message: RemoteMessage? = null,
    @field:JsonFieldName("enabled")
    val isEnabled: Boolean? = null,
    val fee: BigDecimal? = null,
    val telexFeeAmount: RemoteFeeConstraint? = null,
    val correspondentBankFeeAmount: RemoteFeeConstraint? = null,
    val rate: BigDecimal? = null
) {
    /**
     * The nested message and fee constraints are converted only when present, so a null nested
     * value stays null in the entity; every other field is copied across unchanged.
     */
    fun toEntity(): SwiftChargeMethodEntity {
        return SwiftChargeMethodEntity(
            code = code,
            title = title,
            description = description,
            telexFee = telexFee,
            correspondentBankFee = correspondentBankFee,
            destinationBankFee = destinationBankFee,
            benefitQuota = benefitQuota,
            summaryTelexFee = summaryTelexFee,
            summaryCorrespondentBankFee = summaryCorrespondentBankFee,
            summaryDestinationBankFee = summaryDestinationBankFee,
            summaryBenefitQuota = summaryBenefitQuota,
            message = message?.toEntity(),
            isEnabled = isEnabled,
            fee = fee,
            telexFeeAmount = telexFeeAmount?.toEntity(),
            correspondentBankFeeAmount = correspondentBankFeeAmount?.toEntity(),
            rate = rate
        )
    }

    companion object {
        /**
         * A null entity yields null for every plain field. Unlike toEntity, the nested factories
         * are called even when the nested entity is null, so message and both fee constraints hold
         * whatever RemoteMessage.fromEntity and RemoteFeeConstraint.fromEntity return for null.
         */
        fun fromEntity(entity: SwiftChargeMethodEntity?): RemoteSwiftChargeMethod {
            return RemoteSwiftChargeMethod(
                code = entity?.code,
                title = entity?.title,
                description = entity?.description,
                telexFee = entity?.telexFee,
                correspondentBankFee = entity?.correspondentBankFee,
                destinationBankFee = entity?.destinationBankFee,
                benefitQuota = entity?.benefitQuota,
                summaryTelexFee = entity?.summaryTelexFee,
                summaryCorrespondentBankFee = entity?.summaryCorrespondentBankFee,
                summaryDestinationBankFee = entity?.summaryDestinationBankFee,
                summaryBenefitQuota = entity?.summaryBenefitQuota,
                message = RemoteMessage.fromEntity(entity?.message),
                isEnabled = entity?.isEnabled,
                fee = entity?.fee,
                telexFeeAmount = RemoteFeeConstraint.fromEntity(entity?.telexFeeAmount),
                correspondentBankFeeAmount = RemoteFeeConstraint.fromEntity(entity?.correspondentBankFeeAmount),
                rate = entity?.rate
            )
        }
    }
}
