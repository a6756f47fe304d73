/*
 * Converts a proposition in both directions between this storage shape, where every field may be
 * null, and the Proposition domain model. toModel gives every absent field a fallback: orEmpty for
 * strings, orFalse and orZero for the flag and the count, a default-constructed Tips, User or Menu
 * for nested objects, and an empty list for lists. fromModel copies each model field across and
 * hands nested objects and list elements to their own entity types' fromModel.
 * PropositionPackageEntity calls both directions for its embedded proposition.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.User
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property defaults to null, so a source that leaves out any key still builds an instance,
 * and the nulls are resolved only when toModel runs.
 */
data class PropositionEntity(
    val profileImageUrl: String? = null,
    val backgroundImageUrl: String? = null,
    val name: String? = null,
    val infoLink: String? = null,
    val description: String? = null,
    val isEligible: Boolean? = null,
    val warningMessage: TipsEntity? = null,
    val benefitInfo: String? = null,
    val relationshipManager: UserEntity? = null,
    val totalMainBenefit: Int? = null,
    val benefits: List<MenuEntity>? = null,
    val benefitDescriptions: List<DescriptionEntity>? = null,
    val propositionUpgrades: List<AccountProductEntity>? = null,
    val nonTransactionBenefit: MenuEntity? = null
) : EntityMapper<Proposition> {
    override fun toModel(): Proposition {
        // A non-null list is mapped one element at a time, which keeps its order and size, so
        // three stored MenuEntity values become three Menu values.
        return Proposition(
            profileImageUrl = profileImageUrl.orEmpty(),
            backgroundImageUrl = backgroundImageUrl.orEmpty(),
            name = name.orEmpty(),
            infoLink = infoLink.orEmpty(),
            description = description.orEmpty(),
            isEligible = isEligible.orFalse(),
            warningMessage = warningMessage?.toModel() ?: Tips(),
            benefitInfo = benefitInfo.orEmpty(),
            relationshipManager = relationshipManager?.toModel() ?: User(),
            totalMainBenefit = totalMainBenefit.orZero(),
            benefits = benefits?.map { it.toModel() } ?: emptyList(),
            benefitDescriptions = benefitDescriptions?.map { it.toModel() } ?: emptyList(),
            propositionUpgrades = propositionUpgrades?.map { it.toModel() } ?: emptyList(),
            nonTransactionBenefit = nonTransactionBenefit?.toModel() ?: Menu()
        )
    }

    companion object {
        /**
         * This reverses toModel, but an absent list that toModel turned into an empty list comes
         * back as an empty list rather than null, so a round trip does not restore the original
         * nulls.
         */
        fun fromModel(model: Proposition): PropositionEntity {
            return PropositionEntity(
                profileImageUrl = model.profileImageUrl,
                backgroundImageUrl = model.backgroundImageUrl,
                name = model.name,
                infoLink = model.infoLink,
                description = model.description,
                isEligible = model.isEligible,
                warningMessage = TipsEntity.fromModel(model.warningMessage),
                benefitInfo = model.benefitInfo,
                relationshipManager = UserEntity.fromModel(model.relationshipManager),
                totalMainBenefit = model.totalMainBenefit,
                benefits = model.benefits.map { MenuEntity.fromModel(it) },
                benefitDescriptions = model.benefitDescriptions.map {
                    DescriptionEntity.fromModel(
                        it
                    )
                },
                propositionUpgrades = model.propositionUpgrades.map {
                    AccountProductEntity.fromModel(
                        it
                    )
                },
                nonTransactionBenefit = MenuEntity.fromModel(model.nonTransactionBenefit)
            )
        }
    }
}
