/*
 * Converts a FAQ entry between its entity and the remote model Gson reads, where question and
 * answer travel under the JSON keys title and content.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.FaqItemEntity
import com.google.gson.annotations.SerializedName

data class RemoteFaqItem(
    val faqId: String? = null,
    @SerializedName("title") val question: String? = null,
    @SerializedName("content") val answer: String? = null
) {

    companion object {
        /**
         * A null entity gives an entry with every field null.
         */
        fun fromEntity(entity: FaqItemEntity?): RemoteFaqItem {
            return RemoteFaqItem(
                faqId = entity?.faqId,
                question = entity?.question,
                answer = entity?.answer
            )
        }
    }

    fun toEntity(): FaqItemEntity {
        return FaqItemEntity(
            faqId = faqId,
            question = question,
            answer = answer
        )
    }

}
