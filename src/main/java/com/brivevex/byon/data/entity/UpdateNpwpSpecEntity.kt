/*
 * Holds the nullable form of an NPWP update spec and converts it to and from the UpdateNpwpSpec
 * domain model. toModel fills the gaps: each missing string becomes empty, a missing journey code
 * becomes JourneyCode.UNSPECIFIED, and isExistsNpwp goes through DecimalDefaults.orFalse.
 * fromModel copies every model field straight back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.UpdateNpwpSpec
import mapper.EntityMapper
import qn.JourneyCode
import decimals.DecimalDefaults

/**
 * Every field defaults to null, so an instance can be built when any of its values is missing.
 * Fallbacks are applied only in toModel.
 */
data class UpdateNpwpSpecEntity(
    val npwpNumber: String? = null,
    val journeyCode: JourneyCode? = null,
    val productCode: String? = null,
    val isExistsNpwp: Boolean? = null,
    val referenceNumber: String? = null,
    val title: String? = null,
    val message: String? = null,
    val otp: String? = null,
    val onlineSessionId: String? = null,
    val dukcapilStatus: String? = null,
) : EntityMapper<UpdateNpwpSpec> {
    /**
     * For example, an entity with only productCode set yields a model whose other strings are all
     * empty and whose journey code is UNSPECIFIED.
     */
    override fun toModel(): UpdateNpwpSpec = UpdateNpwpSpec(
        npwpNumber = npwpNumber.orEmpty(),
        journeyCode = journeyCode ?: JourneyCode.UNSPECIFIED,
        productCode = productCode.orEmpty(),
        isExistsNpwp = DecimalDefaults.orFalse(isExistsNpwp),
        referenceNumber = referenceNumber.orEmpty(),
        title = title.orEmpty(),
        message = message.orEmpty(),
        otp = otp.orEmpty(),
        onlineSessionId = onlineSessionId.orEmpty(),
        dukcapilStatus = dukcapilStatus.orEmpty(),
    )
    companion object {
        fun fromModel(model: UpdateNpwpSpec) = UpdateNpwpSpecEntity(
            npwpNumber = model.npwpNumber,
            journeyCode = model.journeyCode,
            productCode = model.productCode,
            isExistsNpwp = model.isExistsNpwp,
            referenceNumber = model.referenceNumber,
            title = model.title,
            message = model.message,
            otp = model.otp,
            onlineSessionId = model.onlineSessionId,
            dukcapilStatus = model.dukcapilStatus,
        )
    }
}
