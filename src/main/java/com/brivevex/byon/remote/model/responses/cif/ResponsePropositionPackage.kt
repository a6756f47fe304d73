/*
 * Holds a Gson-parsed proposition package response and turns it into a PropositionPackageEntity,
 * handing the nested proposition, tips and benefit menus to their own toEntity methods. Every
 * field is nullable with a null default, so missing JSON keys stay null, and nulls pass straight
 * through: a null nested object or list becomes null in the entity, not an empty value.
 */
package com.brivevex.byon.remote.model.responses.cif

import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PropositionEntity
import com.brivevex.byon.data.entity.PropositionPackageEntity
import com.brivevex.byon.data.entity.TipsEntity
import com.google.gson.annotations.SerializedName

data class ResponsePropositionPackage(
    val imageUrl: String? = null,
    val packageBeyondBanking: ResponseProposition? = null,
    val tips: ResponseTips? = null,
    val benefits: List<ResponseMenu>? = null,
    val message: String? = null
) {

    /**
     * Has every field of ResponseMenu plus a menus list, and the JSON key imageUrl is read into
     * iconUrl.
     */
    data class ResponseProposition(
        @SerializedName("imageUrl") val iconUrl: String? = null,
        val title: String? = null,
        val value: String? = null,
        val url: String? = null,
        val description: String? = null,
        val isAvailable: Boolean? = null,
        val backgroundImageUrl: String? = null,
        val isSelected: Boolean? = null,
        val actionCode: String? = null,
        val menus: List<ResponseMenu>? = null
    ) {

        /**
         * Fields are renamed on the way: iconUrl becomes profileImageUrl, title becomes name, and
         * value, not description, fills description; url, description, isAvailable, isSelected and
         * actionCode are not carried into the entity.
         */
        fun toEntity() = PropositionEntity(
            profileImageUrl = iconUrl,
            name = title,
            description = value,
            backgroundImageUrl = backgroundImageUrl,
            benefits = menus?.map { it.toEntity() }
        )

    }

    data class ResponseTips(
        val iconUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val titleColor: String? = null,
        val descriptionColor: String? = null,
        val backgroundColor: String? = null
    ) {

        /**
         * Copies all six fields unchanged, colours included, as raw strings.
         */
        fun toEntity() = TipsEntity(
            iconUrl = iconUrl,
            title = title,
            description = description,
            titleColor = titleColor,
            descriptionColor = descriptionColor,
            backgroundColor = backgroundColor
        )

    }

    data class ResponseMenu(
        @SerializedName("imageUrl") val iconUrl: String? = null,
        val title: String? = null,
        val value: String? = null,
        val url: String? = null,
        val description: String? = null,
        val isAvailable: Boolean? = null,
        val backgroundImageUrl: String? = null,
        val isSelected: Boolean? = null,
        val actionCode: String? = null
    ) {

        /**
         * Every field keeps its name.
         */
        fun toEntity() = MenuEntity(
            iconUrl = iconUrl,
            actionCode = actionCode,
            title = title,
            value = value,
            url = url,
            description = description,
            isAvailable = isAvailable,
            backgroundImageUrl = backgroundImageUrl,
            isSelected = isSelected
        )

    }

    /**
     * Builds the entity by passing each nested object and each benefit to its own toEntity; for
     * example, a benefits list of two menus gives two MenuEntity items in the same order.
     */
    fun toEntity(): PropositionPackageEntity {
        return PropositionPackageEntity(
            imageUrl = this.imageUrl,
            packageBeyondBanking = this.packageBeyondBanking?.toEntity(),
            tips = this.tips?.toEntity(),
            benefits = this.benefits?.map { it.toEntity() },
            message = this.message
        )
    }

}
