/*
 * Converts menu items between a nullable data-layer form and the domain Menu model. toModel fills
 * every missing value with a default (empty string, false, empty list, or a default Tag or
 * PaymentCategory) and hands nested tag, field and category conversion to their own entities.
 * fromModel in the companion goes the other way, copying each value and converting nested parts
 * through their entities' fromModel. Because defaults replace nulls, a round trip from entity to
 * model and back turns null values into empty or false ones rather than keeping them null.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PaymentCategory
import com.brivevex.byon.domain.model.Tag
import mapper.EntityMapper

/**
 * Every property defaults to null, so an instance can be built with any subset of values present.
 */
data class MenuEntity(
    val identifier: String? = null,
    val iconName: String? = null,
    val iconUrl: String? = null,
    val actionCode: String? = null,
    val title: String? = null,
    val value: String? = null,
    val valueColor: String? = null,
    val type: String? = null,
    val tag: TagEntity? = null,
    val isNew: Boolean? = null,
    val fields: List<FieldEntity>? = null,
    val journey: String? = null,
    val url: String? = null,
    val description: String? = null,
    val referenceNumber: String? = null,
    val searchKeywords: List<String>? = null,
    val predefinedCategory: PaymentCategoryEntity? = null,
    val isAvailable: Boolean? = null,
    val backgroundImageUrl: String? = null,
    val isSelected: Boolean? = null,
    val isCompleted: Boolean? = null,
) : EntityMapper<Menu> {
    /**
     * The result holds no nulls from this entity. For example, an entity with only title set maps
     * to a Menu whose other strings are empty, flags false and lists empty.
     */
    override fun toModel(): Menu {
        return Menu(
            identifier = identifier.orEmpty(),
            iconName = iconName.orEmpty(),
            iconUrl = iconUrl.orEmpty(),
            actionCode = actionCode.orEmpty(),
            title = title.orEmpty(),
            value = value.orEmpty(),
            valueColor = valueColor.orEmpty(),
            type = type.orEmpty(),
            tag = tag?.toModel() ?: Tag(),
            isNew = isNew ?: false,
            fields = fields?.map { it.toModel() } ?: listOf(),
            journey = journey.orEmpty(),
            url = url.orEmpty(),
            description = description.orEmpty(),
            referenceNumber = referenceNumber.orEmpty(),
            searchKeywords = searchKeywords?.map { it } ?: listOf(),
            predefinedCategory = predefinedCategory?.toModel() ?: PaymentCategory(),
            isAvailable = isAvailable ?: false,
            backgroundImageUrl = backgroundImageUrl.orEmpty(),
            isSelected = isSelected ?: false,
            isCompleted = isCompleted ?: false,
        )
    }

    companion object {
        /**
         * The nested tag, each field and the category are converted through their entities'
         * fromModel methods, while searchKeywords is passed on as the model's own list.
         */
        fun fromModel(model: Menu): MenuEntity {
            return MenuEntity(
                identifier = model.identifier,
                iconName = model.iconName,
                iconUrl = model.iconUrl,
                actionCode = model.actionCode,
                title = model.title,
                value = model.value,
                valueColor = model.valueColor,
                type = model.type,
                tag = TagEntity.fromModel(model.tag),
                isNew = model.isNew,
                fields = model.fields.map { FieldEntity.fromModel(it) },
                journey = model.journey,
                url = model.url,
                description = model.description,
                referenceNumber = model.referenceNumber,
                searchKeywords = model.searchKeywords,
                predefinedCategory = PaymentCategoryEntity.fromModel(model.predefinedCategory),
                isAvailable = model.isAvailable,
                backgroundImageUrl = model.backgroundImageUrl,
                isSelected = model.isSelected,
                isCompleted = model.isCompleted,
            )
        }
    }
}
