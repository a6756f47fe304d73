/*
 * Converts pre-login introduction contents between the nullable stored form and the
 * PreLoginContents domain model. The contents are held as four lists, binded and unbinded
 * contents, each in an English and an Indonesia version. Each direction maps every list item by
 * item and hands each element to IntroductionContentEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PreLoginContents
import mapper.EntityMapper

data class PreLoginContentsEntity(
    val unbindedContentsEnglish: List<IntroductionContentEntity>? = null,
    val unbindedContentsIndonesia: List<IntroductionContentEntity>? = null,
    val bindedContentsEnglish: List<IntroductionContentEntity>? = null,
    val bindedContentsIndonesia: List<IntroductionContentEntity>? = null
) : EntityMapper<PreLoginContents> {

    /**
     * A null list becomes an empty list, so the model never holds null. The map keeps the order of
     * the items.
     */
    override fun toModel(): PreLoginContents = PreLoginContents(
        unbindedContentsEnglish = unbindedContentsEnglish?.map { it.toModel() } ?: emptyList(),
        unbindedContentsIndonesia = unbindedContentsIndonesia?.map { it.toModel() } ?: emptyList(),
        bindedContentsEnglish = bindedContentsEnglish?.map { it.toModel() } ?: emptyList(),
        bindedContentsIndonesia = bindedContentsIndonesia?.map { it.toModel() } ?: emptyList()
    )

    companion object {
        // Every field here gets a non-null list, so a list that was null before a toModel and
        // fromModel round trip comes back empty.
        fun fromModel(model: PreLoginContents) = PreLoginContentsEntity(
            unbindedContentsEnglish = model.unbindedContentsEnglish.map { IntroductionContentEntity.fromModel(it) },
            unbindedContentsIndonesia = model.unbindedContentsIndonesia.map { IntroductionContentEntity.fromModel(it) },
            bindedContentsEnglish = model.bindedContentsEnglish.map { IntroductionContentEntity.fromModel(it) },
            bindedContentsIndonesia = model.bindedContentsIndonesia.map { IntroductionContentEntity.fromModel(it) }
        )
    }
}
