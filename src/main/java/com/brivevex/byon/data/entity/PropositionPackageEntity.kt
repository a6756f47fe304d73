/*
 * Converts a proposition package between this nullable storage shape and the PropositionPackage
 * model, passing the embedded proposition to PropositionEntity and the tips and benefits to
 * TipsEntity and MenuEntity. toModel fills each missing field with an empty string, a default
 * Proposition or Tips, or an empty list, while fromModel copies the model across one field at a
 * time.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.domain.model.PropositionPackage
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class PropositionPackageEntity(
    val imageUrl: String? = null,
    val packageBeyondBanking: PropositionEntity? = null,
    val tips: TipsEntity? = null,
    val benefits: List<MenuEntity>? = null,
    val message: String? = null
) : EntityMapper<PropositionPackage> {
    override fun toModel(): PropositionPackage {
        return PropositionPackage(
            imageUrl = imageUrl.orEmpty(),
            packageBeyondBanking = packageBeyondBanking?.toModel() ?: Proposition(),
            tips = tips?.toModel() ?: Tips(),
            benefits = benefits?.map { it.toModel() } ?: emptyList(),
            message = message.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: PropositionPackage): PropositionPackageEntity {
            return PropositionPackageEntity(
                imageUrl = model.imageUrl,
                packageBeyondBanking = PropositionEntity.fromModel(model.packageBeyondBanking),
                tips = TipsEntity.fromModel(model.tips),
                benefits = model.benefits.map { MenuEntity.fromModel(it) },
                message = model.message
            )
        }
    }
}
