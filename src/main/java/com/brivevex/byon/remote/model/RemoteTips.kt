/*
 * Maps tips content between RemoteTips and TipsEntity: the eight string fields (title,
 * description, three colours, icon and link URLs, FAQ type) are copied unchanged, and only detail
 * is converted, through RemoteDescription.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TipsEntity
import mapper.ToEntity

/**
 * Remote DTO for Tips.
 */
data class RemoteTips(
    val title: String? = null,
    val description: String? = null,
    val titleColor: String? = null,
    val descriptionColor: String? = null,
    val backgroundColor: String? = null,
    val iconUrl: String? = null,
    val url: String? = null,
    val faqType: String? = null,
    val detail: RemoteDescription? = null
) : ToEntity<TipsEntity> {

    /**
     * Colour and URL strings pass through as received, without parsing or checking; a missing
     * detail stays null.
     */
    override fun toEntity(): TipsEntity {
        return TipsEntity(
            title = title,
            description = description,
            titleColor = titleColor,
            descriptionColor = descriptionColor,
            backgroundColor = backgroundColor,
            iconUrl = iconUrl,
            url = url,
            faqType = faqType,
            detail = detail?.toEntity()
        )
    }

    companion object {
        /**
         * A null entity leaves each string null, while detail always goes to
         * RemoteDescription.fromEntity, even with a null argument.
         */
        fun fromEntity(entity: TipsEntity?): RemoteTips {
            return RemoteTips(
                title = entity?.title,
                description = entity?.description,
                titleColor = entity?.titleColor,
                descriptionColor = entity?.descriptionColor,
                backgroundColor = entity?.backgroundColor,
                iconUrl = entity?.iconUrl,
                url = entity?.url,
                faqType = entity?.faqType,
                detail = RemoteDescription.fromEntity(entity?.detail)
            )
        }
    }
}
