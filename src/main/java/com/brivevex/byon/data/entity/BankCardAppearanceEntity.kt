/*
 * Maps a card's colour codes and image URL between a nullable record and BankCardAppearance, with
 * toModel turning each null into an empty list or an empty string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardAppearance
import mapper.EntityMapper

data class BankCardAppearanceEntity(
    val hexaColorCodes: List<String>? = null,

    val imageUrl: String? = null,
) : EntityMapper<BankCardAppearance> {
    override fun toModel(): BankCardAppearance {
        return BankCardAppearance(
            hexaColorCodes = hexaColorCodes.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: BankCardAppearance): BankCardAppearanceEntity {
            return BankCardAppearanceEntity(
                hexaColorCodes = model.hexaColorCodes,
                imageUrl = model.imageUrl,
            )
        }
    }
}
