/*
 * Converts a FAQ section and its nested entries between entity and remote form, handing each entry
 * to RemoteFaqItem's converters; entries come from the listFAQ key.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.FaqSectionEntity
import com.google.gson.annotations.SerializedName

data class RemoteFaqSection(
    val id: String? = null,
    val title: String? = null,
    @SerializedName("listFAQ") val faqItems: List<RemoteFaqItem>? = null
) {

    companion object {
        fun fromEntity(entity: FaqSectionEntity?): RemoteFaqSection {
            return RemoteFaqSection(
                id = entity?.id,
                title = entity?.title,
                faqItems = entity?.faqItems?.map { RemoteFaqItem.fromEntity(it) }
            )
        }
    }

    fun toEntity(): FaqSectionEntity {
        return FaqSectionEntity(
            id = id,
            title = title,
            faqItems = faqItems?.map { it.toEntity() }
        )
    }

    data class Request(val categoryId: String? = null)

}
