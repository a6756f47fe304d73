/*
 * Converts a tip record between its nullable entity form and the domain Tips model in both
 * directions: toModel() fills gaps with defaults, and fromModel() copies the model back field by
 * field.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class TipsEntity(
    val title: String? = null,
    val description: String? = null,
    val titleColor: String? = null,
    val descriptionColor: String? = null,
    val backgroundColor: String? = null,
    val iconUrl: String? = null,
    val url: String? = null,
    val faqType: String? = null,
    val detail: DescriptionEntity? = null
): EntityMapper<Tips> {
    override fun toModel(): Tips {
        // Every null String field becomes "" through the standard orEmpty(), so the model gets no
        // null text; for example, a null iconUrl maps to "". A missing detail is replaced by a
        // default-constructed Description rather than passed on as null.
        return Tips(
            title = title.orEmpty(),
            description = description.orEmpty(),
            titleColor = titleColor.orEmpty(),
            descriptionColor = descriptionColor.orEmpty(),
            backgroundColor = backgroundColor.orEmpty(),
            iconUrl = iconUrl.orEmpty(),
            url = url.orEmpty(),
            faqType = faqType.orEmpty(),
            detail = detail?.toModel() ?: Description()
        )
    }

    companion object {
        /**
         * The nested detail goes through DescriptionEntity.fromModel instead of being stored as a
         * domain object.
         */
        fun fromModel(model: Tips): TipsEntity {
            return TipsEntity(
                title = model.title,
                description = model.description,
                titleColor = model.titleColor,
                descriptionColor = model.descriptionColor,
                backgroundColor = model.backgroundColor,
                iconUrl = model.iconUrl,
                url = model.url,
                faqType = model.faqType,
                detail = DescriptionEntity.fromModel(model.detail)
            )
        }
    }
}
