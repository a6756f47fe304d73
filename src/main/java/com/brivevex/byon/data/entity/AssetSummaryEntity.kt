/*
 * Maps an asset summary, with its list of account balances and a detail description, between the
 * nullable entity and the AssetSummary model. Nested items convert through AccountBalanceEntity
 * and DescriptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AssetSummary
import com.brivevex.byon.domain.model.Description
import mapper.EntityMapper

data class AssetSummaryEntity(
    val title: String? = null,
    val note: String? = null,
    val accountBalances: List<AccountBalanceEntity>? = null,
    val detail: DescriptionEntity? = null,
    val isEnable: Boolean? = null
) : EntityMapper<AssetSummary> {
    companion object {
        fun fromModel(model: AssetSummary): AssetSummaryEntity {

            // Balances are converted one by one in list order, so an empty model list gives an
            // empty entity list, not null.
            return AssetSummaryEntity(
                title = model.title,
                note = model.note,
                accountBalances = model.accountBalances.map { AccountBalanceEntity.fromModel(it) },
                detail = DescriptionEntity.fromModel(model.detail),
                isEnable = model.isEnable
            )
        }
    }

    override fun toModel(): AssetSummary {
        // After the safe call, a null balance list maps to an empty list, and a null detail maps
        // to a default Description.
        return AssetSummary(
            title = title.orEmpty(),
            note = note.orEmpty(),
            accountBalances = accountBalances?.map { it.toModel() }.orEmpty(),
            detail = detail?.toModel() ?: Description(),
            // Enabled unless the source explicitly says otherwise
            isEnable = isEnable ?: true
        )
    }
}
