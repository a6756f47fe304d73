/*
 * Holds a parsed refer-a-friend response and turns it into a ReferFriendEntity. The top-level
 * toEntity calls each nested toEntity in turn: the share link, then its parameter, then its
 * deeplink, then each deeplink parameter. Each introduction becomes an OptionEntity. A missing
 * object or list stays null rather than becoming empty, so each entity must accept nulls.
 */
package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.AppsflyerShareTextEntity
import com.brivevex.byon.data.entity.AppsflyerSharedLinkParameterEntity
import com.brivevex.byon.data.entity.DeeplinkEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.ReferFriendEntity
import com.google.gson.annotations.SerializedName

data class ResponseReferFriend(
    val referralCode: String? = null,
    val shareLink: ShareLink? = null,
    @SerializedName("backgroundImage")
    val backgroundImageInUrl: String? = null,
    val introductions: List<Introduction>? = null,
    val footnote: String? = null
) {
    fun toEntity(): ReferFriendEntity {
        // These arguments are positional, so their order must match the ReferFriendEntity
        // constructor; referralCode is declared first here but passed last.
        return ReferFriendEntity(
            shareLink?.toEntity(),
            backgroundImageInUrl,
            introductions?.map { it.toEntity() },
            footnote,
            referralCode
        )
    }

    data class ShareLink(
        val parameter: ShareLinkParameter? = null,
        val template: String? = null
    ) {
        fun toEntity(): AppsflyerShareTextEntity {
            return AppsflyerShareTextEntity(
                parameter?.toEntity(),
                template
            )
        }
    }

    data class ShareLinkParameter(
        val linkId: String? = null,
        val channel: String? = null,
        val campaign: String? = null,
        @SerializedName("addParamater1Key")
        val parameter1Key: String? = null,
        val deeplink: Deeplink? = null
    ) {
        fun toEntity(): AppsflyerSharedLinkParameterEntity {
            // These are positional too, and the order differs from the declaration: parameter1Key
            // goes first, and linkId goes fourth.
            return AppsflyerSharedLinkParameterEntity(
                parameter1Key,
                campaign,
                channel,
                linkId,
                deeplink?.toEntity()
            )
        }
    }

    data class Deeplink(
        val code: String? = null,
        val value: String? = null,
        val params: List<DeeplinkParameter>? = null
    ) {
        fun toEntity(): DeeplinkEntity {
            return DeeplinkEntity(
                code,
                value,
                params?.map { it.toEntity() }
            )
        }
    }

    data class DeeplinkParameter(
        val code: String? = null,
        val value: String? = null
    ) {
        fun toEntity(): FieldEntity {
            return FieldEntity(
                code,
                value = value
            )
        }
    }

    data class Introduction(
        val code: String? = null,
        @SerializedName("value")
        val title: String? = null,
        val description: String? = null
    ) {
        fun toEntity(): OptionEntity {
            return OptionEntity(
                code,
                title,
                description
            )
        }
    }
}
