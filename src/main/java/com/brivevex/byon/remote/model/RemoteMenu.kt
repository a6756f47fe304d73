/*
 * Converts a menu item between its JSON form and MenuEntity in both directions, and builds a small
 * request from its id and type. Nested fields and the predefined category go through their own
 * toEntity and fromEntity converters. Every property is nullable with a null default, so a key
 * missing from the JSON stays null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MenuEntity
import json.JsonFieldName

data class RemoteMenu(
    @JsonFieldName("id")
    val identifier: String? = null,
    @JsonFieldName("imageUrl")
    val iconUrl: String? = null,
    val actionCode: String? = null,
    val title: String? = null,
    val value: String? = null,
    val valueColor: String? = null,
    val type: String? = null,
    val isNew: Boolean? = null,
    val fields: List<RemoteField>? = null,
    val journey: String? = null,
    val url: String? = null,
    val description: String? = null,
    val referenceNumber: String? = null,
    val searchKeywords: List<String>? = null,
    val predefinedCategory: RemotePaymentCategory? = null,
    val isNeedAdditionalInformation: Boolean? = null,
) {
    /**
     * Holds only the menu's identifier and type, which createRequest copies from this object.
     */
    data class Request(
        val menuId: String? = null,
        val menuType: String? = null,
    )

    fun createRequest() = Request(
        menuId = identifier,
        menuType = type,
    )

    /**
     * isNeedAdditionalInformation is stored as the entity's isCompleted with the same Boolean
     * value, not negated. The map call copies searchKeywords into a new list.
     */
    fun toEntity() = MenuEntity(
        identifier = identifier,
        iconUrl = iconUrl,
        actionCode = actionCode,
        title = title,
        value = value,
        valueColor = valueColor,
        type = type,
        isNew = isNew,
        fields = fields?.map { it.toEntity() },
        journey = journey,
        url = url,
        description = description,
        referenceNumber = referenceNumber,
        searchKeywords = searchKeywords?.map { it },
        predefinedCategory = predefinedCategory?.toEntity(),
        isCompleted = isNeedAdditionalInformation
    )

    companion object {
        // A null entity leaves every field null except predefinedCategory, which takes whatever
        // RemotePaymentCategory.fromEntity returns for null. isCompleted flows back into
        // isNeedAdditionalInformation.
        fun fromEntity(entity: MenuEntity?) = RemoteMenu(
            identifier = entity?.identifier,
            iconUrl = entity?.iconUrl,
            actionCode = entity?.actionCode,
            title = entity?.title,
            value = entity?.value,
            valueColor = entity?.valueColor,
            type = entity?.type,
            isNew = entity?.isNew,
            fields = entity?.fields?.map { RemoteField.fromEntity(it) },
            journey = entity?.journey,
            url = entity?.url,
            description = entity?.description,
            referenceNumber = entity?.referenceNumber,
            searchKeywords = entity?.searchKeywords,
            predefinedCategory = RemotePaymentCategory.fromEntity(entity?.predefinedCategory),
            isNeedAdditionalInformation = entity?.isCompleted
        )
    }
}
