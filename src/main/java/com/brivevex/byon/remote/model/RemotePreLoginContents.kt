/*
 * Holds four banner lists, split into binded and unbinded sets, each in English and Indonesian,
 * read from JSON under the annotated keys. fromEntity and toEntity convert each list element by
 * element through RemoteIntroductionContent, so both directions depend on that class's own
 * mappings staying in step.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PreLoginContentsEntity
import json.JsonFieldName

data class RemotePreLoginContents(
        @field:JsonFieldName("listUnbindedBannerEn")
        val unbindedContentsEnglish: List<RemoteIntroductionContent> ?= null,

        @field:JsonFieldName("listUnbindedBannerId")
        val unbindedContentsIndonesia: List<RemoteIntroductionContent> ?= null,

        @field:JsonFieldName("listBindedBannerEn")
        val bindedContentsEnglish: List<RemoteIntroductionContent> ?= null,

        @field:JsonFieldName("listBindedBannerId")
        val bindedContentsIndonesia: List<RemoteIntroductionContent> ?= null
) {
    companion object {
        /**
         * A null entity or a null list leaves that property null rather than empty, while an empty
         * list maps to an empty list.
         */
        fun fromEntity(entity: PreLoginContentsEntity?) = RemotePreLoginContents(
                unbindedContentsEnglish = entity?.unbindedContentsEnglish?.map(RemoteIntroductionContent::fromEntity),
                unbindedContentsIndonesia = entity?.unbindedContentsIndonesia?.map(RemoteIntroductionContent::fromEntity),
                bindedContentsEnglish = entity?.bindedContentsEnglish?.map(RemoteIntroductionContent::fromEntity),
                bindedContentsIndonesia = entity?.bindedContentsIndonesia?.map(RemoteIntroductionContent::fromEntity)
        )
    }

    /**
     * Mirrors fromEntity, so each list keeps its order and length, and a null list stays null.
     */
    fun toEntity() = PreLoginContentsEntity(
            unbindedContentsEnglish = unbindedContentsEnglish?.map(RemoteIntroductionContent::toEntity),
            unbindedContentsIndonesia = unbindedContentsIndonesia?.map(RemoteIntroductionContent::toEntity),
            bindedContentsEnglish = bindedContentsEnglish?.map(RemoteIntroductionContent::toEntity),
            bindedContentsIndonesia = bindedContentsIndonesia?.map(RemoteIntroductionContent::toEntity)
    )
}
