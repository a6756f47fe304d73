/*
 * Maps referral data, made up of a share link, background image URL, introduction options,
 * footnote and referral code, between a nullable data-layer form and the ReferFriend domain model.
 * Nested values are converted by AppsflyerShareTextEntity and OptionEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AppsflyerShareText
import com.brivevex.byon.domain.model.ReferFriend
import mapper.EntityMapper

data class ReferFriendEntity(
    val shareLink: AppsflyerShareTextEntity? = null,
    val backgroundImageInUrl: String? = null,
    val introductions: List<OptionEntity>? = null,
    val footnote: String? = null,
    val referralCode: String? = null
) : EntityMapper<ReferFriend> {
    /**
     * orEmpty turns each null string into "", a null introductions list becomes an empty list, and
     * a null shareLink becomes a default AppsflyerShareText, so none of these model fields is
     * null.
     */
    override fun toModel(): ReferFriend {
        return ReferFriend(
            shareLink = shareLink?.toModel() ?: AppsflyerShareText(),
            backgroundImageInUrl = backgroundImageInUrl.orEmpty(),
            introductions = introductions?.map { it.toModel() } ?: listOf(),
            footnote = footnote.orEmpty(),
            referralCode = referralCode.orEmpty(),
        )
    }

    companion object {
        /**
         * Copies every field back without defaults; introductions are converted one by one in list
         * order.
         */
        fun fromModel(model: ReferFriend): ReferFriendEntity {
            return ReferFriendEntity(
                shareLink = AppsflyerShareTextEntity.fromModel(model.shareLink),
                backgroundImageInUrl = model.backgroundImageInUrl,
                introductions = model.introductions.map { OptionEntity.fromModel(it) },
                footnote = model.footnote,
                referralCode = model.referralCode
            )
        }
    }
}
