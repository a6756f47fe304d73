/*
 * Maps agreement text and its agreed flag between the nullable entity and the Agreement model, in
 * both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Agreement
import extensions.orFalse
import mapper.EntityMapper

data class AgreementEntity(
    val text: String? = null,
    val isAgreed: Boolean? = null
) : EntityMapper<Agreement> {
    override fun toModel(): Agreement = Agreement(
        text = text ?: "",
        isAgreed = isAgreed.orFalse()
    )

    companion object {
        fun fromModel(model: Agreement): AgreementEntity = AgreementEntity(
            text = model.text,
            isAgreed = model.isAgreed
        )
    }
}
