/*
 * Maps a language between its nullable entity form and the domain Language, turning each missing
 * code, flag or name into an empty string when building the model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Language
import mapper.EntityMapper

data class LanguageEntity(
        val code: String? = null,
        val flag: String? = null,
        val name: String? = null
) : EntityMapper<Language> {
    override fun toModel(): Language =
            Language(code ?: "", flag ?: "", name ?: "")

    companion object {
        fun fromModel(model: Language): LanguageEntity =
                LanguageEntity(model.code, model.flag, model.name)
    }
}
