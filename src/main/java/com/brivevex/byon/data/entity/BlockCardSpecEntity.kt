/*
 * Maps a block-card request record, including its nested tips, category, purpose and terms
 * entities and their lists, between nullable stored fields and the BlockCardSpec domain model.
 * toModel fills each absent value with a default, and fromModel rebuilds each nested entity by
 * delegating to that entity's own fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BlockCardSpec
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

data class BlockCardSpecEntity(
    val cardNumber: String? = null,
    val customerNumber: String? = null,
    val expiryDate: String? = null,
    val tips: TipsEntity? = null,
    val category: MenuEntity? = null,
    val categories: List<MenuEntity>? = null,
    val purpose: OptionEntity? = null,
    val purposes: List<OptionEntity>? = null,
    val responseCodeOTP: String? = null,
    val onlineSessionId: String? = null,
    val tnc: TncEntity? = null,
    val tacIds: List<String>? = null,
) : EntityMapper<BlockCardSpec> {
    /**
     * Missing strings become empty, missing nested objects become their model's no-argument
     * default, and missing lists become empty lists; nested entities present are converted by
     * their own toModel.
     */
    override fun toModel(): BlockCardSpec {
        return BlockCardSpec(
            cardNumber = cardNumber.orEmpty(),
            customerNumber = customerNumber.orEmpty(),
            expiryDate = expiryDate.orEmpty(),
            tips = tips?.toModel() ?: Tips(),
            category = category?.toModel() ?: Menu(),
            categories = categories?.map { it.toModel() } ?: emptyList(),
            purpose = purpose?.toModel() ?: Option(),
            purposes = purposes?.map { it.toModel() } ?: emptyList(),
            responseCodeOTP = responseCodeOTP.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            tnc = tnc?.toModel() ?: Tnc(),
            tacIds = tacIds ?: emptyList(),
        )
    }

    companion object {
        /**
         * Lists are always rebuilt by mapping into new non-null lists, so an empty model list is
         * stored as an empty list rather than null; tacIds is passed through as it stands.
         */
        fun fromModel(model: BlockCardSpec): BlockCardSpecEntity {
            return BlockCardSpecEntity(
                cardNumber = model.cardNumber,
                customerNumber = model.customerNumber,
                expiryDate = model.expiryDate,
                tips = TipsEntity.fromModel(model.tips),
                category = MenuEntity.fromModel(model.category),
                categories = model.categories.map { MenuEntity.fromModel(it) },
                purpose = OptionEntity.fromModel(model.purpose),
                purposes = model.purposes.map { OptionEntity.fromModel(it) },
                responseCodeOTP = model.responseCodeOTP,
                onlineSessionId = model.onlineSessionId,
                tnc = TncEntity.fromModel(model.tnc),
                tacIds = model.tacIds,
            )
        }
    }
}
