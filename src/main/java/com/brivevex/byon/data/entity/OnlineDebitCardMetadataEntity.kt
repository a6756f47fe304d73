/*
 * Converts card display metadata, a list of card colour strings plus an isEmpty flag, between a
 * nullable entity and OnlineDebitCardMetadata.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.OnlineDebitCardMetadata
import mapper.EntityMapper
import decimals.DecimalDefaults

data class OnlineDebitCardMetadataEntity(
    val cardColors: List<String>? = null,
    val isEmpty: Boolean? = null,

    ) : EntityMapper<OnlineDebitCardMetadata> {
    override fun toModel(): OnlineDebitCardMetadata {
        // A null colour list becomes an empty list, so the model never receives null for
        // cardColors.
        val mColor = cardColors ?: emptyList()
        return OnlineDebitCardMetadata(
            cardColors = mColor,
            isEmpty = DecimalDefaults.orFalse(isEmpty)
        )
    }

    companion object {
        fun fromModel(model: OnlineDebitCardMetadata): OnlineDebitCardMetadataEntity {
            return OnlineDebitCardMetadataEntity(
                cardColors = model.cardColors,
                isEmpty = model.isEmpty
            )
        }
    }
}
