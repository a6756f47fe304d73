/*
 * Converts a proposition between its remote JSON form and the stored PropositionEntity, in both
 * directions. Scalar fields are copied as they are, and the nested tips, user, menu, description
 * and account-product objects go through their own toEntity or fromEntity. A new field must
 * therefore be added to both methods here and to PropositionEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AccountProductEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PropositionEntity
import json.JsonFieldName

/**
 * Every property defaults to null, so a payload that lacks any key still builds. The annotated
 * properties read JSON keys that differ from their Kotlin names; for example, the key
 * "proposition" fills name.
 */
data class RemoteProposition(
    val profileImageUrl: String? = null,
    @field:JsonFieldName("proposition") val name: String? = null,
    @field:JsonFieldName("urlInfo") val infoLink: String? = null,
    val description: String? = null,
    val isEligible: Boolean? = null,
    val warningMessage: RemoteTips? = null,
    val benefitInfo: String? = null,
    val relationshipManager: RemoteUser? = null,
    @field:JsonFieldName("totalMainBenefits") val totalMainBenefit: Int? = null,
    val benefits: List<RemoteMenu>? = null,
    @field:JsonFieldName("benefitDetails") val benefitDescriptions: List<RemoteDescription>? = null,
    val propositionUpgrades: List<RemoteAccountProduct>? = null
) {

    /**
     * Null nested objects and null lists stay null. An empty list maps to an empty list, and map
     * keeps the element order.
     */
    fun toEntity(): PropositionEntity {
        return PropositionEntity(
            profileImageUrl = profileImageUrl,
            name = name,
            infoLink = infoLink,
            description = description,
            isEligible = isEligible,
            warningMessage = warningMessage?.toEntity(),
            benefitInfo = benefitInfo,
            relationshipManager = relationshipManager?.toEntity(),
            totalMainBenefit = totalMainBenefit,
            benefits = benefits?.map { it.toEntity() },
            benefitDescriptions = benefitDescriptions?.map { it.toEntity() },
            propositionUpgrades = propositionUpgrades?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * A null entity gives every scalar and list field null. warningMessage and
         * relationshipManager are called without a null check, so they hold whatever
         * RemoteTips.fromEntity and RemoteUser.fromEntity return for null.
         */
        fun fromEntity(entity: PropositionEntity?): RemoteProposition {
            return RemoteProposition(
                profileImageUrl = entity?.profileImageUrl,
                name = entity?.name,
                infoLink = entity?.infoLink,
                description = entity?.description,
                isEligible = entity?.isEligible,
                warningMessage = RemoteTips.fromEntity(entity?.warningMessage),
                benefitInfo = entity?.benefitInfo,
                relationshipManager = RemoteUser.fromEntity(entity?.relationshipManager),
                totalMainBenefit = entity?.totalMainBenefit,
                benefits = entity?.benefits?.map { menu: MenuEntity -> RemoteMenu.fromEntity(menu) },
                benefitDescriptions = entity?.benefitDescriptions?.map { detail: DescriptionEntity -> RemoteDescription.fromEntity(detail) },
                propositionUpgrades = entity?.propositionUpgrades?.map { product: AccountProductEntity -> RemoteAccountProduct.fromEntity(product) }
            )
        }
    }
}
