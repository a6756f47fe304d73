/*
 * Wraps the FAQ section list under the JSON key listFAQCategoryResponse and converts it to and
 * from its entity, handing each section, and through it each entry, to RemoteFaqSection.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.FaqSectionListEntity
import com.google.gson.annotations.SerializedName

data class RemoteFaqSectionList(
    @SerializedName("listFAQCategoryResponse") val faqSections: List<RemoteFaqSection>? = null
) {
    
    companion object {
        fun fromEntity(entity: FaqSectionListEntity?): RemoteFaqSectionList {
            return RemoteFaqSectionList(
                faqSections = entity?.faqSections?.map { RemoteFaqSection.fromEntity(it) }
            )
        }
    }

    fun toEntity(): FaqSectionListEntity {
        return FaqSectionListEntity(
            faqSections = faqSections?.map { it.toEntity() }
        )
    }
    
}
